package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleCombination;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleCombinationMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityPOExample;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 订单流程
 */
@SuppressWarnings({"all"})
@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;
    @Resource
    private ActivityPOMapper activityPOMapper;
    @Resource
    private GoodsGiftRelationService goodsGiftRelationService;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private UserCommissionService userCommissionService;

    @Resource
    private ActivityMapper activityMapper;

    @Resource
    private ActivityRuleMapper activityRuleMapper;

    @Resource
    private ActivityRuleCombinationMapper activityRuleCombinationMapper;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Autowired
    private StoreGoodsConvertHandler storeGoodsConvertHandler;

    public Integer getUserIntegral(String userNo) {
        return quatatecInterface.getUserIntegral(userNo);
    }

    public BigDecimal getUserBalance(String memberCode) {
        return quatatecInterface. getUserBalance(memberCode);
    }



    /**
     * 组合价订单,状态为进行中
     * @param merchantId
     * @param combinationOrders
     * @return
     */
    private BigDecimal getCombinationPrice(Integer merchantId, Orders combinationOrders) {
        ActivityPOExample activityPOExample = new ActivityPOExample();
        List<OrderItems> orderItemsList = combinationOrders.getItems();
        // Totals start at scale 2, so sums of prices keep two decimal places.
        BigDecimal totalAmount = new BigDecimal("0.00");
        BigDecimal activityDiscount = new BigDecimal("0.00");
        if(!CollectionUtils.isEmpty(orderItemsList)){
            log.info("OrderServiceImpl_getCombinationPrice:{}", JSON.toJSONString(orderItemsList));

            // 验证商品:每个活动的必买组合价商品已经选中
            valideGoods(orderItemsList);

            for(OrderItems item :  orderItemsList){
                ActivityPO activityPO = activityPOMapper.selectByPrimaryKey(item.getActivityId());
                // 商品所参加活动的状态为进行中时,该商品走组合价
                if(MarketActivitySecKillStatusEnum.ON_GOING.getCode().equals(activityPO.getActivityStatusValue())){
                    log.info("\u8be5\u5546\u54c1\u53c2\u52a0\u7684\u6d3b\u52a8\u4fe1\u606f\uff1a{}",JSON.toJSONString(activityPO));
                    ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
                    activityCombinationGoodsPOExample.createCriteria()
                            .andMerchantIdEqualTo(merchantId)
                            .andActivityIdEqualTo(item.getActivityId())   //活动ID相等
                            .andGoodsIdEqualTo(item.getGoodsId())
                            .andValidEqualTo(Boolean.TRUE);
                    List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
                    log.info("OrderServiceImpl_getCombinationPrice_activityCombinationGoodsPOList:{}",JSON.toJSONString(activityCombinationGoodsPOList));
                    if(!CollectionUtils.isEmpty(activityCombinationGoodsPOList)){
                        // 一个商品可能有多个组合类型,默认取出第一个
                        ActivityCombinationGoodsPO activityCombinationGoodsPO = activityCombinationGoodsPOList.get(0);
                        GoodsSkuDetail goodsSkuDetail = goodsSkuDetailMapper.findByGoodsIdAndSkuNo(item.getGoodsId(), item.getGoodsSkuNo());
                        // The discount is worked out per unit, not multiplied by quantity. A sku
                        // at 120 with a combination price of 99 gives a discount of 21 and an item
                        // amount of 99.
                        BigDecimal discount = goodsSkuDetail.getSalesPrice().subtract(activityCombinationGoodsPO.getSalePrice());
                        item.setItemsAmount(activityCombinationGoodsPO.getSalePrice());  // salePrice
                        item.setItemsActiveDeduction(discount);  // 活动抵扣额 原价-活动价
                        item.setWepayAmount(activityCombinationGoodsPO.getSalePrice());
                        item.setItemsPayAmount(activityCombinationGoodsPO.getSalePrice());

                        totalAmount = totalAmount.add(activityCombinationGoodsPO.getSalePrice());
                        activityDiscount = activityDiscount.add(discount);
                        log.info("\u8ba2\u5355totalAmount:{}",totalAmount);
                    }
                }
            }
        }

        //纯活动订单价格=该活动实际的订单价格计算出来的支付时的实际金额
        totalAmount = totalAmount.subtract(combinationOrders.getUserDeduction());
        combinationOrders.setPayAmount(totalAmount);
        combinationOrders.setSanPayAmount(totalAmount);
        combinationOrders.setActiveDeduction(activityDiscount);  // 活动总抵扣额

        log.info("\u7ec4\u5408\u6d3b\u52a8\u8ba1\u7b97\u540e\u7684\u8ba2\u5355{}", JSONObject.toJSONString(combinationOrders));
        return totalAmount;
    }

    /**
     * 验证商品的正确性:按活动分组,每个活动的必买组合价商品是否已经选中
     * @param orderItemsList
     */
    private void valideGoods(List<OrderItems> orderItemsList) {
        // 根据组合的活动ID分组
        Map<Integer, List<OrderItems>> map = orderItemsList.stream()
                .collect(Collectors.groupingBy(OrderItems::getActivityId));
        // Collectors.groupingBy throws NullPointerException on a null key, so every item needs an
        // activityId.
        for(Map.Entry<Integer,List<OrderItems>>  entry : map.entrySet()) {
            log.info("\u7ec4\u5408\u4ef7\u5546\u54c1\u5206\u7ec4:{}", JSON.toJSONString(entry));
            ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
            activityCombinationGoodsPOExample.createCriteria().andValidEqualTo(Boolean.TRUE)
                    .andActivityIdEqualTo(entry.getKey())
                    .andIsMustBuyEqualTo(Boolean.TRUE);
            List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList
                    = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
            //获取该活动必买商品列表
            List<Integer> mustBuyGoodsId = activityCombinationGoodsPOList.stream()
                    .map(ActivityCombinationGoodsPO::getGoodsId)
                    .collect(Collectors.toList());
            // 订单选中的的商品
            List<Integer> goodsId = entry.getValue()
                    .stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
            // 订单选中的商品是否包含该活动的全部必买商品
            if(!goodsId.containsAll(mustBuyGoodsId)){
                throw new MallWechatException("\u7ec4\u5408\u4ef7\u5546\u54c1\u5fc5\u4e70\u5546\u54c1\u6ca1\u6709\u5b8c\u5168\u9009\u4e2d\uff01");
            }
        }
    }

    private  List<GoodsSkuDetail>  huaiRenOrdersConfirmConvert(Orders payOrders,List<GoodsSkuDetail> dbSkuInfo) {
        //校验子订单是不是在门店
        checkStoreId(payOrders);
        return storeGoodsConvertHandler.checkAndGetStoreSkuInfo(dbSkuInfo, Long.parseLong(payOrders.getSysStoreId()));
    }

    private List<GoodsClassifyCustom> getClassifyInfo(Goods goods) {
        return goodsClassifyCustomMapper.selectByGoodsId(goods.getId());
    }

    private Orders integralPriceHandler(Orders payOrders, GoodsSkuDetail goodsSkuDetail) {
        Goods goods = goodsMapper.selectById(goodsSkuDetail.getGoodsId());
        if (goods.getIsDel()) {
            throw new CustomException("\u5546\u54c1\u5df2\u7ecf\u5220\u9664");
        }
        GoodsSkuDetail gsd = new GoodsSkuDetail();
        gsd.setGoodsId(goods.getId());
        gsd.setSkuNo(goodsSkuDetail.getSkuNo());
        gsd.setIsDel(false);
        gsd.setIsEnabled(true);
        // Only an enabled, non-deleted sku of this goods is matched.
        gsd = goodsSkuDetailMapper.selectOne(gsd);
        Orders newOrder = OrdersBuilder.getBuilder(payOrders).build();
        newOrder.setPriceSystem(goods.getPriceSystem());
        // Only the first item's quantity is used, and every item gets the same amounts. The
        // quantity goes through a double, so 12.50 × 3.0 gives 37.500.
        BigDecimal sanIntegralPrice = gsd.getSalesPrice().multiply(BigDecimal.valueOf(Double.parseDouble(payOrders.getItems().get(0).getSaleQuantity() + "")));
        // Points are the sku's points times the same first-item quantity, for example 200 × 3 =
        // 600.
        Long sanIntegralPoints = gsd.getIntegralPoints() * payOrders.getItems().get(0).getSaleQuantity();
        // A null shipping fee counts as zero here.
        newOrder.setPayAmount(sanIntegralPrice.add(newOrder.getShippingFee() == null ? BigDecimal.ZERO : newOrder.getShippingFee()));
        newOrder.setWxAmount(newOrder.getPayAmount());
        newOrder.setPoints(sanIntegralPoints);
        newOrder.setOrderAmount(sanIntegralPrice);
        newOrder.getItems().forEach(orderItems -> {
            orderItems.setWepayAmount(sanIntegralPrice);
            orderItems.setItemsPayAmount(sanIntegralPrice);
            orderItems.setItemsAmount(sanIntegralPrice);
            orderItems.setPoints(sanIntegralPoints);
            orderItems.setPriceSystem(goods.getPriceSystem());
            // When priceSystem is 2, the money amounts set above are zeroed, but the item points
            // stay.
            if (newOrder.getPriceSystem().equals(2)) {
                orderItems.setWepayAmount(BigDecimal.ZERO);
                orderItems.setItemsPayAmount(BigDecimal.ZERO);
                orderItems.setItemsAmount(BigDecimal.ZERO);
            }
        });
        UserCommissionAccounts condition = new UserCommissionAccounts();
        condition.setUserNo(payOrders.getUserNo());
        UserCommissionAccounts queryAccount = userCommissionService.findOneByCondition(condition);
        // An account with no parent, meaning pid is null or 0, gets zero commission on the order
        // and on every item.
        if (queryAccount.getPid() == null || queryAccount.getPid().equals(0)) {
            newOrder.setCommission(BigDecimal.ZERO);
            newOrder.getItems().forEach(i -> {
                i.setCommission(BigDecimal.ZERO);
            });
        }
        // This runs after payAmount and wxAmount have been computed, so for priceSystem 2 they and
        // the shipping fee end as zero.
        if (newOrder.getPriceSystem().equals(2)) {
            newOrder.setOrderAmount(BigDecimal.ZERO);
            newOrder.setWxAmount(BigDecimal.ZERO);
            newOrder.setPayAmount(BigDecimal.ZERO);
            newOrder.setShippingFee(BigDecimal.ZERO);
            newOrder.setShippingDeduction(BigDecimal.ZERO);
        }
        List<Goods> goodsByGoodsIdList = goodsGiftRelationService.findGoodsByGoodsIdList(newOrder.getItems().stream().map(OrderItems::getGoodsId).collect(Collectors.toList()));
        for (OrderItems items : newOrder.getItems()) {
            List<OrderGift> gifts = items.getGifts();
            // Every item ends with a non-null gift list, even when no gift is found.
            if (gifts == null) {
                gifts = new ArrayList<>();
            }
            //商品赠品赠送

            Goods gift = getGiftGoodsByGoodsId(goodsByGoodsIdList, items.getGoodsSkuNo());
            if (gift != null) {
                gift.setCount(gift.getCount() * items.getSaleQuantity());
                OrderGift orderGift = new OrderGift();
                orderGift.setGiftCount(gift.getCount());
                orderGift.setGoodsName(gift.getGoodsName());
                orderGift.setGoodsImg(gift.getCoverImg());
                orderGift.setGoodsId(gift.getId());
                gifts.add(orderGift);
            }
            items.setGifts(gifts);
        }
        log.info("\u7279\u6b8a\u4ef7\u683c\u4f53\u7cfb\u8fd4\u53c2:[{}]", JSONObject.toJSON(newOrder));
        return newOrder;
    }

    // True only for exactly one goods whose priceSystem is not 0. An empty list, a null list or
    // several goods give false.
    private boolean isIntergralPriceSystem(List<Goods> dbGoods) {
        if (!CollectionUtils.isEmpty(dbGoods)) {
            if (dbGoods.size() > 1) {
                return false;
            }
            if (dbGoods.get(0).getPriceSystem().equals(0)) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    
	
    /**
     * 获取当前时间所有的组合商品id及其组合价
     * @return
     */
    private Map getActivityCombinationGoods(Integer merchantId){
    	Map<String, Integer> map = new LinkedHashMap<>();
    	Example example = new Example(Activity.class);
		example.orderBy("gmtCreate").desc();
		example.createCriteria().andEqualTo("merchantId",merchantId)
				.andEqualTo("status",true)
				.andEqualTo("type", ActivitySanEnum.COMBINATION.getCode())
				.andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')");
		List<Activity> activities = activityMapper.selectByExample(example);
		for(Activity activity:activities) {
			Example ruleExample = new Example(ActivityRule.class);
			// Rules with more goods come first, then the lower amount, then sort. This order
			// decides which combination consumes the order's goods first.
			ruleExample.orderBy("combinationNum").desc();
			ruleExample.orderBy("amount").asc();
			ruleExample.orderBy("sort").asc();
			ruleExample.createCriteria().andEqualTo("activityId",activity.getId());
			List<ActivityRule> rules = activityRuleMapper.selectByExample(ruleExample);
			for (ActivityRule rule : rules) {
				Example comExample = new Example(ActivityRuleCombination.class);
				comExample.createCriteria().andEqualTo("ruleId", rule.getId());
				List<ActivityRuleCombination> combinationList = activityRuleCombinationMapper.selectByExample(comExample);
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < combinationList.size(); i++) {
					if (i == combinationList.size() - 1) {
						sb.append(combinationList.get(i).getGoodsId());
					} else {
						sb.append(combinationList.get(i).getGoodsId()).append("-");
					}
				}
				// The key lists the goods ids in the order the combination rows come back, joined
				// by "-". A repeated key overwrites the amount but keeps its first position in the
				// LinkedHashMap.
				map.put(sb.toString(), rule.getAmount());
				// Every rule gets the same shared map, which keeps growing while later rules are
				// added.
				rule.setPromotion(map);
			}
		}
    	return map;
    }
    
	/**
	 * 组合活动
	 * @param merchantId
	 * @param combinationOrders
	 */
	private Integer getCombinationList(Integer merchantId,Orders combinationOrders) {
		log.info("\u5224\u65ad\u7ec4\u5408\u6d3b\u52a8\u7684\u5165\u53c2===>{}",JSONObject.toJSONString(combinationOrders));
		//将订单内的商品存放到map中
		List<OrderItems> itemsList = combinationOrders.getItems();
		Map<String,Integer> orderMap = new HashMap<>();
		// Items with the same goods id are merged into one quantity, so two lines of A×1 count as
		// A×2.
		for(OrderItems orderItems : itemsList) {
			Integer num = orderItems.getSumSaleQuantity();
			if(orderMap.get(orderItems.getGoodsId().toString()) != null) {
				num = num + orderMap.get(orderItems.getGoodsId().toString());
			}
			orderMap.put(orderItems.getGoodsId().toString(), num);
		}
		int totalAmout = 0;
		
		//获取当前所有满足条件的组合商品
		Map promotion = getActivityCombinationGoods(merchantId);
		Set<String> combinedKey = promotion.keySet();
		Iterator<String> iteratorPromotion = combinedKey.iterator();
		// Keys are tried in the map's insertion order, so an earlier key consumes shared goods
		// first. Later keys only get what is left.
		label:
		while (iteratorPromotion.hasNext()) {
			String promotionKey = iteratorPromotion.next();
			String[] combinedArray = promotionKey.split("-");
			boolean hasCombinedCoodes = true;
			while (hasCombinedCoodes) {
				boolean containAllCombinedGoods = true;
				for (int i = 0 ;i < combinedArray.length ; i++) {
					// A goods of the combination that is missing from the order skips this
					// promotion key entirely. A goods with zero units left only ends the repeat
					// loop for this key.
					if (orderMap.get(combinedArray[i]) == null) {
						continue label;
					}
					if (orderMap.get(combinedArray[i]) == 0) {
						hasCombinedCoodes = false;
						containAllCombinedGoods = false;
						break;
					}
				}
				if (!containAllCombinedGoods) {
					break;
				}
				for (int i = 0 ;i < combinedArray.length;i++) {
					//如果包含当前商品那么减去
					if(orderMap.get(combinedArray[i]) != null) {
						orderMap.put(combinedArray[i], orderMap.get(combinedArray[i])-1);
					}
				}
				// Each full pass takes one unit of every goods in the key and adds the rule amount
				// once. With A×2, B×1 and key "A-B" at 100, the first pass leaves A=1, B=0 and a
				// total of 100. The next pass meets B=0 and stops.
				totalAmout = totalAmout + (Integer) promotion.get(promotionKey);
			}
		}
		log.info("\u8ba1\u7b97\u7684\u603b\u4ef7\u662f\u8fd9\u6837\u7684\uff01\uff01\uff01{}",totalAmout);
		//判断完之后设置进
		BigDecimal payAmount = new BigDecimal(totalAmout);
		combinationOrders.setPayAmount(payAmount);
		combinationOrders.setSanPayAmount(payAmount);
		//如果商品参加了活动，那么进行赋值
		if(totalAmout != 0) {
			for (OrderItems items : itemsList) {
				Integer num = orderMap.get(String.valueOf(items.getGoodsId()));
				// The leftover units go to the first item of a goods id. Later items with the same
				// id are set to 0.
				orderMap.put(items.getGoodsId().toString(),0);
				items.setSumSaleQuantity(num);
				BigDecimal itemsAmount = items.getSalePrice().multiply(new BigDecimal(num));
				items.setItemsAmount(itemsAmount);
				items.setItemsPayAmount(itemsAmount);
			}
		}
		log.info("\u7ec4\u5408\u6d3b\u52a8\u8ba1\u7b97\u540e\u7684\u8ba2\u5355{}",JSONObject.toJSONString(combinationOrders));
		return totalAmout;
	}
	
}

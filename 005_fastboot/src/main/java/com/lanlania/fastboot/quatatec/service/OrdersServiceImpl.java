package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.StorePriceStockMapper;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.quatatec.service.order.OrderPayConfirmService;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * Marked primary so this bean is injected wherever more than one OrdersService is available.
 */
@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private ActivityService activityService;

    @Resource
    private UserService userService;

    @Resource
    private GoodsGiftRelationService goodsGiftRelationService;
    @Resource
    private UserCommissionService userCommissionService;
    @Resource
    private RedisTemplate redisTemplate;
    @Resource
    private ConfigMapper configMapper;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Autowired
    private StorePriceStockService storePriceStockService;

    @Autowired
    private StorePriceStockMapper storePriceStockMapper;

    @Autowired
    private OrderPayConfirmService orderPayConfirmService;

    @Override
    public Orders payConfirm(Orders payOrders) {
        //默认接结算价格体系
        payOrders.setPriceSystem(0);

        checkUserInfo(payOrders);
        checkGoodsItem(payOrders.getItems());

        StringBuffer buffer = new StringBuffer();
        Integer merchantId = payOrders.getMerchantId();
        payOrders.getItems().forEach(od -> {
            od.setMerchantId(merchantId);
            od.setSumSaleQuantity(od.getSaleQuantity());
            od.setPriceSystem(payOrders.getPriceSystem());
            buffer.append(od.getGoodsSkuNo()).append(",");
        });
        // Drops the trailing comma from the SKU number list; at least one item is needed, since on
        // an empty list deleteCharAt(-1) throws.
        buffer.deleteCharAt(buffer.length() - 1);
        // 获取订单中的商品对象列表
        List<Goods> customGoods = convertOrderItemsToGoods(payOrders);
        log.info("OrdersServiceImpl#payConfirm customGoods:{}", JSON.toJSONString(customGoods));
        // 获取订单中的商品规格对象列表
        List<GoodsSkuDetail> customSkuInfo = convertOrderItemsToSkuInfo(payOrders.getItems());
        log.info("OrdersServiceImpl#payConfirm customSkuInfo:{}", JSON.toJSONString(customSkuInfo));
        // 查询出订单中商品的信息，判断规格上下架销售时间等状态
        List<Goods> dbGoods = checkAndGetGoodsInfo(customGoods, customSkuInfo);
        // 查询出订单中商品规格的信息，判断是否存在以及上下架等
        List<GoodsSkuDetail> dbSkuInfo;
        String offlineStoreId = payOrders.getOfflineStoreId();
        log.info("offlineStoreId:{}", offlineStoreId);

        // 使用门店价格与线下库存的商户id
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();

        // Only merchants listed in the store-self-price setting use store prices and offline
        // stock.
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains
                (merchantId)) {
            log.info("示例品牌使用自提门店查询扣减库存");
            String pickStoreId = payOrders.getPickStoreId();
            Integer shippingMode = payOrders.getShippingMode();
            // For any shipping mode other than logistics with a pick-up store given, stock is
            // checked against the pick-up store instead of the service store.
            if (!ShippingModeEnum.LOGISTICS.getCode().equals(shippingMode) && !StringUtils.isEmpty(pickStoreId)) {
                log.info("示例品牌订单选择门店自提自动使用自提门店扣减库存,服务门店id:{},自提门店Id:{}", offlineStoreId,pickStoreId);
                offlineStoreId = pickStoreId;
            }
            // These merchants need a store id after the pick-up override, or stock cannot be
            // looked up.
            if (StringUtils.isEmpty(offlineStoreId)) {
                throw new CustomException("该品牌下应提供门店编码");
            }

            List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfo);

            log.info("重复规格日志:{}", JSON.toJSON(dbSkuInfoList));

            List<GetStockResponseVO> remoteStocks = null;
            try {
                remoteStocks = storePriceStockService.getRemoteStocks(merchantId, offlineStoreId,
                        buffer.toString());
            } catch (Exception e) {
                // Any failure of the remote stock lookup is reported to the caller as zero stock.
                throw new MallWechatException("该商品库存为0");
            }
            if (CollectionUtils.isEmpty(remoteStocks)) {
                throw new MallWechatException("获取线下库存数据失败");
            }
            log.info("线下商品sku数据:{}", JSON.toJSON(remoteStocks));

            dbSkuInfo = StoreGoodsConvertHandler.staticConvert(dbSkuInfoList, remoteStocks);

            // 使用门店价格作为销售价
            log.info("组合信息:{}", JSON.toJSONString(dbSkuInfo));
            dbSkuInfo =
                    dbSkuInfo.stream().map(e -> {
                        StorePriceStock sps = new StorePriceStock();
                        sps.setOfflineStoreId(payOrders.getOfflineStoreId());
                        sps.setSkuId(e.getId().longValue());
                        sps.setMerchantId(merchantId.longValue());
                        sps = storePriceStockMapper.selectOne(sps);
                        // Store price replaces the catalogue sales price before commission and
                        // order amounts are derived from it.
                        e.setSalesPrice(sps.getStorePrice());
                        return e;
                    }).collect(Collectors.toList());
            StoreGoodsConvertHandler.checkStoreGoods(customSkuInfo, dbSkuInfo);
        } else {
            dbSkuInfo = checkAndGetSkuInfo(customSkuInfo);
            log.info("OrdersServiceImpl#payConfirm dbSkuInfo:{}", JSON.toJSONString(dbSkuInfo));

        }

        // 限购数校验
        checkLimitionOrder(payOrders, dbGoods);
        // 封装商品分类信息
        dbGoods.forEach(e -> {
            e.setGoodsClassifyCustomList(getClassifyInfo(e));
        });
        //获取数据库的规格配置信息，设置到返回规格对象中
        dbSkuInfo.forEach(sku -> {
            // 查询商品对象
            Goods singleDbGoods = getGoodsById(sku.getGoodsId(), dbGoods);
            log.info("singleDbGoods:{}", JSONObject.toJSONString(singleDbGoods));
            sku.setGoodsName(singleDbGoods.getGoodsName());
            sku.setGoodsNo(singleDbGoods.getGoodsNo());

            Goods singleCustomGoods = getGoodsById(sku.getGoodsId(), customGoods);
            log.info("singleCustomGoods:{}", JSONObject.toJSONString(singleCustomGoods));
            // Commission rate is stored as a percent, so it is scaled by 0.01, then multiplied by
            // the unit sales price and the requested count from the submitted goods; for example,
            // rate 10, price 99.00 and count 2 give 19.80.
            sku.setCommission(singleDbGoods.getCommissionRate().multiply(new BigDecimal("0.01")).multiply(sku.getSalesPrice()).multiply(new BigDecimal(singleCustomGoods.getCount().intValue())));

            // 设置配送方式
            sku.setShippingMode(singleDbGoods.getShippingMode());
            sku.setPriceSystem(singleDbGoods.getPriceSystem());
            //设置商品线下商品id
            sku.setOfflineGoodsId(singleDbGoods.getOfflineGoodsId());
            log.info("佣金信息========:{}", JSONObject.toJSONString(sku.getCommission(), sku.getPriceSystem().intValue(), SerializerFeature.EMPTY));
            // 设置商品分类信息
            sku.setGoodsClassifyCustomList(singleDbGoods.getGoodsClassifyCustomList());
            // Uniform goods show the goods cover image on every SKU.
            if (singleDbGoods.getIsUniform()) {
                sku.setSkuImg(singleDbGoods.getCoverImg());
            }
        });
        log.info("组合订单构造前的订单数据payOrders:{},dbSkuInfo:{}", JSON.toJSON(payOrders),JSON.toJSONString(dbSkuInfo));
        // 根据规格信息构造组合订单
        Orders combinationOrders = OrdersBuilder.getBuilder(payOrders).fromSku(dbSkuInfo, null, null, null).getOrders();


        log.info("OrdersServiceImpl#payConfirm combinationOrders:{}", JSON.toJSONString(combinationOrders));

        // 获取用户相关折扣信息
        User user = new User();
        log.info("wechat union id => {}", payOrders.getWechatUnionId());
        user.setUnionid(payOrders.getWechatUnionId());
        user.setUserNo(payOrders.getUserNo());
        user.setMerchantId(merchantId);
        UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
        log.info("订单详情获取会员信息:[{}]", JSON.toJSON(user));

        // 积分系统处理
        if (isIntergralPriceSystem(dbGoods)) {
            // Integral pricing uses only the first SKU and returns here, so discounts, referrer
            // commission, gifts, deduction settings and the default activity type are all skipped
            // for such orders.
            GoodsSkuDetail goodsSkuDetail = dbSkuInfo.get(0);
            log.info("进入特殊价格体系入参:[{}]", JSONObject.toJSON(goodsSkuDetail));
            return integralPriceHandler(combinationOrders, goodsSkuDetail);
        }
        log.info("进入普通价格体系");

        BigDecimal preOrdersAmount = combinationOrders.getOrderAmount();
        BigDecimal combinationTotal = new BigDecimal("0.00");
        // Both amounts start at zero on the combined order before the discount builder runs.
        combinationOrders.setSanPayAmount(combinationTotal);
        combinationOrders.setPayAmount(combinationTotal);
        // The activity type is held as a string, so the enum code is compared in string form.
        if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(payOrders.getOrdersActivityType())) {
            // 判断活动类型是不是组合购，如果是，则获取组合后的价格
            combinationTotal = getCombinationPrice(merchantId, combinationOrders);
        }

        // 获取商品的折扣信息
        List<Goods> discountInfo = activityService.queryDiscountByShopCartGoods(merchantId, convertOrderItemsToGoods(payOrders));
        log.info("计算出的活动折扣为:[{}]", JSONObject.toJSONString(discountInfo));

        log.info("构造订单信息前的信息：{}", combinationOrders);
        Orders newOrder = OrdersBuilder.getBuilder(combinationOrders).fromDiscount(discountInfo, userDiscountDTO,redisTemplate).getOrders();
        log.info("pay confirm orders => {}", JSONObject.toJSONString(newOrder));
        //查看是否关联了父级用户
        log.info("查看该订单的userNo:{}", JSONObject.toJSONString(payOrders.getUserNo()));
        UserCommissionAccounts queryAccount = userCommissionService.selectUserCommissionAccountByUserNo(payOrders.getUserNo());
        log.info("查看该账户信息:{}", JSONObject.toJSONString(queryAccount.getPid()));
        // A null or 0 pid means the user has no referrer, so both the order and every item carry
        // zero commission.
        if (queryAccount.getPid() == null || queryAccount.getPid().equals(0)) {
            //说明没有推荐人无佣金
            newOrder.setCommission(BigDecimal.ZERO);
            newOrder.getItems().forEach(i -> i.setCommission(BigDecimal.ZERO));

        }
        BigDecimal payAmount = newOrder.getPayAmount();
        BigDecimal sanPayAmount = newOrder.getSanPayAmount();
        // compareTo returning 1 means payAmount is strictly greater than sanPayAmount; only then
        // can coupons and full-reduction activities apply.
        if (payAmount.compareTo(sanPayAmount) == 1) {
            newOrder.setCanUseCoupon(1);
            disposeFullReductionActivityOverwriteByActivity(newOrder, payAmount);
            //如果该平台有满减的活动则返回的追加到订单详情
            calOrdersItmesAmount(newOrder, payAmount, newOrder.getPayAmount());
        } else {
            log.info("处理了itemsPayAmount的订单：{}", JSON.toJSONString(newOrder));
            // Recomputes item amounts against the pre-discount order amount; combinationTotal is
            // still 0.00 here unless the order is a combination purchase.
            calOrdersItmesAmount(newOrder, preOrdersAmount, combinationTotal);
            newOrder.getItems().forEach(e -> {
                e.setWepayAmount(e.getItemsPayAmount());
            });
            log.info("calOrdersItmesAmount_newOrder:{}", JSON.toJSONString(newOrder));
            newOrder.setCanUseCoupon(0);
            if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(payOrders.getOrdersActivityType())) {
                //设置组合购可使用优惠券信息
                newOrder.setCanUseCoupon(1);
            }
        }
        // 处理赠品信息
        List<Goods> goodsByGoodsIdList = goodsGiftRelationService.findGoodsByGoodsIdList(newOrder.getItems().stream().map(OrderItems::getGoodsId).collect(Collectors.toList()));
        for (OrderItems items : newOrder.getItems()) {
            List<OrderGift> gifts = items.getGifts();
            if (gifts == null) {
                gifts = new ArrayList<>();
            }
            Goods gift = getGiftGoodsByGoodsId(goodsByGoodsIdList, items.getGoodsSkuNo());
            if (gift != null) {
                // 小程序后台配置的赠品数量要乘以商品数量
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
        //设置抵扣
        Example example = new Example(Config.class);
        example.createCriteria().andEqualTo("merchantId", newOrder.getMerchantId());
        Config config = configMapper.selectOneByExample(example);
        // Without a merchant config, points and balance deduction are both disabled.
        if (Objects.isNull(config)) {
            //如果没有查询到不可设置默认抵扣配置
            newOrder.setIntegralDeduction(Boolean.FALSE);
            newOrder.setBalanceDeduction(Boolean.FALSE);
        } else {
            newOrder.setIntegralDeduction(config.getIntegralDeduction());
            newOrder.setBalanceDeduction(config.getBalanceDeduction());
            if(config.getPriceDisplay().equals(1)){
                newOrder.getItems().forEach(items->{
                    // The VIP price is the sale price times the member discount, rounded half-up
                    // to two places; 99.99 at 0.95 gives 94.99.
                    items.setVipPrice(items.getSalePrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP));
                });
            }
        }

        //活动类型为空时设为普通订单
        if(StringUtils.isEmpty(newOrder.getOrdersActivityType())){
            newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
        }
        orderPayConfirmService.partOfSellPayConfirm(newOrder);

        log.info("最终返回的订单详情为：{}", JSONObject.toJSONString(newOrder));
        return newOrder;
    }
}

package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.baison.dto.FullDeductionDTO;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRulePOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePOExample;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Primary
@Service
public class OrdersServiceImpl  implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private ActivityGoodsMapper activityGoodsMapper;
    @Resource
    private ActivityPOMapper activityPOMapper;
    @Resource
    private ActivityRulePOMapper activityRulePOMapper;
    @Resource
    private ActivityGoodsPOMapper activityGoodsPOMapper;

    /**
     * 处理满减活动(重复使用只取其中一个活动的优惠金额)
     */
    @SuppressWarnings("Duplicates")
    private void disposeFullReductionActivityOverwriteByGoodsId(Orders newOrder, BigDecimal payAmount) {
        //商户id
        Integer merchantId = newOrder.getMerchantId();
        //子订单
        List<OrderItems> items = newOrder.getItems();
        // goodIdList keeps duplicate goods ids; the set below keeps each one once, so each is
        // looked up a single time.
        List<Integer> goodIdList = items.stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
        //商品id 不重复
        HashSet<Integer> goodIds = new HashSet<>(goodIdList);
        ArrayList<FullDeductionDTO> fullDeductionDTOList = new ArrayList<>();

        //商品逐个匹配活动,取当前订单最大优惠金额
        for (Integer goodId : goodIds) {
            //获取商品参与的活动
            List<ActivityPO> activityListByGoodIds = activityPOMapper.getFullReductionActivityListByGoodIds(merchantId,
                    Arrays.asList(goodId));
            if (CollectionUtils.isEmpty(activityListByGoodIds)){
                //此商品无参与满减活动,进入下一个循环
                continue;
            }
            log.info("goodsId:{}",goodId);
            //此商品是否被处理过
            Boolean isUss = false;
            for (FullDeductionDTO fullDeductionDTO : fullDeductionDTOList) {
                List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
                if (useGoodIds.contains(goodId)){
                    isUss = true;
                }
            }
            if (isUss){
                continue;
            }

            log.info("计算订单商品参与满减活动的最大金额");
            // Every activity of this goods id with a qualifying rule is collected. Goods are not
            // withheld from other activities here.
            for (ActivityPO activityPO : activityListByGoodIds) {
                FullDeductionDTO fullDeductionDTO = new FullDeductionDTO();
                Integer activityId = activityPO.getId();
                //查询抵扣商品信息
                ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
                activityGoodsPOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);

                List<ActivityGoodsPO> activityGoodsPOS = activityGoodsPOMapper.selectByExample(activityGoodsPOExample);
                if (CollectionUtils.isEmpty(activityGoodsPOS)) {
                    continue;
                }

                //查询活动设置的商品集合
                List<Integer> activityGoodIds = activityGoodsPOS.stream().map(ActivityGoodsPO::getGoodsId).collect(Collectors.toList());
                //拿活动设置商品和订单中可能符合条件的商品取交集
                activityGoodIds.retainAll(goodIds);
                if (CollectionUtils.isEmpty(activityGoodIds)) {
                    return;
                }
                log.info("活动:{},参与商品:{}",activityId,activityGoodIds);
                //查询活动规则
                ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
                activityRulePOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
                List<ActivityRulePO> activityRulePOS = activityRulePOMapper.selectByExample(activityRulePOExample);

                if (CollectionUtils.isEmpty(activityRulePOS)) {
                    continue;
                }
                //计算参与活动商品的总金额
                BigDecimal sumPrice = BigDecimal.ZERO;
                Integer sumQuantity = 0;
                for (OrderItems item : items) {
                    // The sum covers every order line whose goods id is in the intersection,
                    // including repeated lines. E.g. lines 50×2 and 30×1 give 130 and quantity 3.
                    if (activityGoodIds.contains(item.getGoodsId())) {
                        BigDecimal salePrice = item.getSalePrice();
                        Integer saleQuantity = item.getSaleQuantity();
                        sumPrice = sumPrice.add(salePrice.multiply(BigDecimal.valueOf(saleQuantity)));
                        sumQuantity = sumQuantity + saleQuantity;
                    }
                }
                log.info("总金额:{},总数量:{}",sumPrice,sumQuantity);
                Iterator<ActivityRulePO> iterator = activityRulePOS.iterator();

                while (iterator.hasNext()) {
                    ActivityRulePO next = iterator.next();
                    // A rule survives only when the participating goods total reaches its Amount
                    // and the payAmount argument is at least that total. E.g. goods totalling 300
                    // keep a 200 rule but drop a 500 rule.
                    if (sumPrice.compareTo(BigDecimal.valueOf(next.getAmount())) > -1 && payAmount.compareTo(sumPrice) > -1) {
                        //参与活动商品的总金额>=满减规则金额 不删除
                        continue;
                    }
                    iterator.remove();
                }
                if (CollectionUtils.isEmpty(activityRulePOS)) {
                    continue;
                }
                //当前活动最大满减规则
                ActivityRulePO activityRulePO = activityRulePOS.stream().sorted(Comparator.comparing(ActivityRulePO::getAmount).reversed()).findFirst().get();

                fullDeductionDTO.setActivityPO(activityPO);
                fullDeductionDTO.setGoodIds(activityGoodIds);
                fullDeductionDTO.setActivityRulePO(activityRulePO);
                log.info("活动id:{},最优条件:{}",activityId,JSON.toJSONString(fullDeductionDTO));

                fullDeductionDTOList.add(fullDeductionDTO);

            }
        }
        log.info("开始匹配满减活动条件,当前订单满足以下满减优惠信息:{}", JSON.toJSONString(fullDeductionDTOList));
        if (CollectionUtils.isEmpty(fullDeductionDTOList)){
            return;
        }
        for (FullDeductionDTO fullDeductionDTO : fullDeductionDTOList) {
            //优惠活动使用的商品数组
            List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
            // flag is reset for each collected activity, so its EnjoyDiscount is subtracted once,
            // at its first matching item, however many items it covers.
            Boolean flag = false;
            for (OrderItems item : items) {
                Integer goodsId = item.getGoodsId();
                if (useGoodIds.contains(goodsId)){
                    if (!flag){
                        //拿到活动规则
                        ActivityRulePO activityRulePO = fullDeductionDTO.getActivityRulePO();
                        //判断商品是否拿会员折扣
                        BigDecimal goodsDiscountForMarket = BigDecimal.ZERO;
                        // A zero market price leaves the ratio at 0, below any positive limit, so
                        // that item keeps its points.
                        if (item.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                        } else {
                            // Ratio of sale to market price to 2 places, e.g. 85 / 100 = 0.85.
                            goodsDiscountForMarket = item.getSalePrice().divide(item.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                        }
                        //获取活动限制折扣
                        BigDecimal limitDis = BigDecimal.valueOf(activityRulePO.getLimitDiscount().doubleValue()).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);
                        // Points are handed back only when the item's price ratio is at or above
                        // the limit and the rule disallows member discount. The amount moves from
                        // userDeduction back into payAmount before the reduction is subtracted.
                        if (goodsDiscountForMarket.compareTo(limitDis) > -1 && activityRulePO.getMemberDiscount().equals(Boolean.FALSE)) {
                            BigDecimal itemUser = item.getItemsUserDeduction();
                            //子订单商品使用的积分金额
                            if (itemUser.compareTo(BigDecimal.ZERO) > 0) {
                                //扣除积分
                                newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                                newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                            }
                        }
                        //使用满减
                        newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        flag=true;
                    }
                }

            }
        }



    }

    /**
     * 处理满减活动(重复使用取最大的优惠规则金额)
     */
    @SuppressWarnings("Duplicates")
    private void disposeFullReductionActivityOverwriteByActivity(Orders newOrder, BigDecimal payAmount) {
        //商户id
        Integer merchantId = newOrder.getMerchantId();
        //子订单
        List<OrderItems> items = newOrder.getItems();
        List<Integer> goodIdList = items.stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
        //商品id 不重复
        HashSet<Integer> goodIds = new HashSet<>(goodIdList);
        ArrayList<FullDeductionDTO> fullDeductionDTOList = new ArrayList<>();
        //获得支持商品满减的活动
        List<ActivityPO> activityListByGoodIds = activityPOMapper.getFullReductionActivityListByGoodIds(merchantId,
                goodIdList);
        if (CollectionUtils.isEmpty(activityListByGoodIds)) {
            return;
        }

        for (ActivityPO activityPO : activityListByGoodIds) {

            FullDeductionDTO fullDeductionDTO = new FullDeductionDTO();
            // Goods already claimed by activities collected so far.
            List<Integer> useGoodIds = new ArrayList<>();
            for (FullDeductionDTO deductionDTO : fullDeductionDTOList) {
                useGoodIds.addAll(deductionDTO.getGoodIds());
            }
            Integer activityId = activityPO.getId();
            //查询抵扣商品信息
            ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
            activityGoodsPOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
            List<ActivityGoodsPO> activityGoodsPOS = activityGoodsPOMapper.selectByExample(activityGoodsPOExample);
            if (CollectionUtils.isEmpty(activityGoodsPOS)) {
                continue;
            }

            //查询活动设置的商品集合
            List<Integer> activityGoodIds = activityGoodsPOS.stream().map(ActivityGoodsPO::getGoodsId).collect(Collectors.toList());
            //拿总商品和被使用的商品取差集
            goodIds.removeAll(useGoodIds);
            //拿活动设置商品和订单中可能符合条件的商品取交集
            activityGoodIds.retainAll(goodIds);
            if (CollectionUtils.isEmpty(activityGoodIds)) {
                return;
            }
            log.info("活动:{},参与商品:{}",activityId,activityGoodIds);
            //查询活动规则
            ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
            activityRulePOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
            List<ActivityRulePO> activityRulePOS = activityRulePOMapper.selectByExample(activityRulePOExample);

            if (CollectionUtils.isEmpty(activityRulePOS)) {
                continue;
            }
            //计算参与活动商品的总金额
            BigDecimal sumPrice = BigDecimal.ZERO;
            Integer sumQuantity = 0;
            for (OrderItems item : items) {
                if (activityGoodIds.contains(item.getGoodsId())) {
                    BigDecimal salePrice = item.getSalePrice();
                    Integer saleQuantity = item.getSaleQuantity();
                    sumPrice = sumPrice.add(salePrice.multiply(BigDecimal.valueOf(saleQuantity)));
                    sumQuantity = sumQuantity + saleQuantity;
                }
            }
            log.info("总金额:{},总数量:{}",sumPrice,sumQuantity);
            Iterator<ActivityRulePO> iterator = activityRulePOS.iterator();

            while (iterator.hasNext()) {
                ActivityRulePO next = iterator.next();
                BigDecimal activityAmount = BigDecimal.valueOf(next.getAmount());
                // Unlike the per-goods variant, the payAmount argument is not checked here; only
                // the goods total must reach the threshold.
                if (sumPrice.compareTo(activityAmount) > -1) {
                    //参与活动商品的总金额>=满减规则金额 不删除
                    continue;
                }
                iterator.remove();
            }
            if (CollectionUtils.isEmpty(activityRulePOS)) {
                continue;
            }
            //当前活动最大满减规则
            ActivityRulePO activityRulePO = activityRulePOS.stream().sorted(Comparator.comparing(ActivityRulePO::getAmount).reversed()).findFirst().get();

            fullDeductionDTO.setActivityPO(activityPO);
            fullDeductionDTO.setGoodIds(activityGoodIds);
            fullDeductionDTO.setActivityRulePO(activityRulePO);
            log.info("活动id:{},最优条件:{}",activityId,JSON.toJSONString(fullDeductionDTO));

            fullDeductionDTOList.add(fullDeductionDTO);

        }
        log.info("计算订单商品参与满减活动的最大金额");
        log.info("开始匹配满减活动条件,当前订单满足以下满减优惠信息:{}", JSON.toJSONString(fullDeductionDTOList));
        if (CollectionUtils.isEmpty(fullDeductionDTOList)){
            return;
        }
        Boolean flag = false;
        Iterator<FullDeductionDTO> iterator = fullDeductionDTOList.iterator();
        while (iterator.hasNext()) {
            //该活动参与商品
            FullDeductionDTO fullDeductionDTO = iterator.next();
            List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
            // integers is a working copy of the activity's goods. Each matching item removes its
            // id, and the reduction is applied once the copy is empty, i.e. at the last item
            // covering the activity's goods.
            ArrayList<Integer> integers = new ArrayList<>();
            integers.addAll(useGoodIds);
            for (OrderItems item : items) {
                Integer goodsId = item.getGoodsId();
                if (useGoodIds.contains(goodsId)){

                    //拿到活动规则
                    ActivityRulePO activityRulePO = fullDeductionDTO.getActivityRulePO();
                    //判断商品是否拿会员折扣
                    BigDecimal goodsDiscountForMarket = BigDecimal.ZERO;
                    if (item.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                    } else {
                        goodsDiscountForMarket = item.getSalePrice().divide(item.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                    }
                    //获取活动限制折扣
                    BigDecimal limitDis = BigDecimal.valueOf(activityRulePO.getLimitDiscount().doubleValue()).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);

                    // In this variant the points deduction is restored for every participating
                    // item, with no limit discount or MemberDiscount check.
                    BigDecimal itemUser = item.getItemsUserDeduction();
                    //扣除积分
                    newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                    newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                    log.info("goodsId:{},itemUser:{}",goodsId,itemUser);


                    // goodsId is an Integer, so this removes one occurrence by value, not the
                    // element at that index.
                    integers.remove(goodsId);
                    if (CollectionUtils.isEmpty(integers)) {
                        //使用满减
                        newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        iterator.remove();
                        log.info("iterator.remove");
                    }

                }
            }
        }

    }

    private void disposeFullReductionActivityOld(Orders newOrder, BigDecimal payAmount) {
        Integer merchantId = newOrder.getMerchantId();
        List<ActivityRule> ruleList = getRulesForMan(merchantId);
        for (ActivityRule rule : ruleList) {
            log.info("正在执行的满减活动rule：{}", rule);
            List<Integer> goodIds = activityGoodsMapper.selectActivityGoodsIdsByActivityId(rule.getActivityId());
            log.info("正在执行的满减活动goodIds：{}", goodIds);
            // A rule is tried only when the whole payAmount argument reaches its Amount. Rules are
            // tried in list order, and the first one that applies ends the loop.
            if (payAmount.compareTo(new BigDecimal(rule.getAmount())) > -1) {
                // i counts all items, including those skipped above.
                int i = newOrder.getItems().size();//总数
                int ii = 0;//不满足个数
                int iii=0;//满足个数
                for (OrderItems items : newOrder.getItems()) {
                    // && binds tighter than ||, so an item is skipped when it is outside a
                    // non-empty goods list, or when its SumSaleQuantity is zero. An empty goods
                    // list lets every item take part.
                    if (!goodIds.contains(items.getGoodsId()) && goodIds.size() != 0||items.getSumSaleQuantity()==0) {
                        continue;
                    }
                    BigDecimal goodsDiscountForMarket;
                    if (items.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                        //如果市场价为0则默认折扣为1 表示不参与折扣计算
                        goodsDiscountForMarket = BigDecimal.ONE;
                    } else {
                        // Sale to market price ratio to 2 places, e.g. 90 / 100 = 0.90.
                        goodsDiscountForMarket = items.getSalePrice().divide(items.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                    }
                    BigDecimal limitDis = rule.getLimitDiscount().divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);
                    // Items at or above the limit count as qualifying. Their points are restored
                    // only when the rule disallows member discount.
                    if (goodsDiscountForMarket.compareTo(limitDis) > -1) {
                        iii++;
                        if (rule.getMemberDiscount().equals(Boolean.FALSE)) {
                            BigDecimal itemUser = items.getItemsUserDeduction();
                            if (itemUser.compareTo(BigDecimal.ZERO) > 0) {
                                newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                                newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                            }
                        }
                       continue;
                    }
                    // With a single item, a below-limit item ends the scan. With more items, it is
                    // counted as not qualifying.
                    if (i > 1) {
                        ii++;
                        continue;
                    }
                    break;
                }
                // The reduction applies once, when at least one item qualified and not every item
                // fell below the limit.
                if (ii != i&&iii!=0) {
                    newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(rule.getEnjoyDiscount())));
                    newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(rule.getEnjoyDiscount())));
                    break;
                }
            }
        }
    }
}

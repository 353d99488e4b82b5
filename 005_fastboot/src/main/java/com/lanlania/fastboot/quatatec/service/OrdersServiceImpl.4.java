package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.config.MerchantOfflineConfigService;
import com.lanlania.fastboot.quatatec.utils.EqualsUtil;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@SuppressWarnings({"rawtypes", "unchecked"})
@Service
@Primary
public class OrdersServiceImpl implements OrdersService {
    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private ActivityMapper activityMapper;

    @Resource
    private ActivityRuleMapper activityRuleMapper;


    @Autowired
    private OrdersPOMapper ordersPOMapper;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Autowired
    private StorePriceStockService storePriceStockService;

    @Autowired
    private MerchantOfflineConfigService merchantOfflineConfigService;


    private List<ActivityRule> getRulesForMan(Integer merchantId) {
        List<ActivityRule> result = new ArrayList<>();
        Example example = new Example(Activity.class);
        example.orderBy("gmtCreate").desc();
        example.createCriteria()
                .andEqualTo("merchantId", merchantId)
                .andEqualTo("status", true)
                .andEqualTo("type", ActivitySanEnum.FULL_REDUCTION.getCode())
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')");
        List<Activity> activities = activityMapper.selectByExample(example);
        for (Activity activity : activities) {
            Example ruleExample = new Example(ActivityRule.class);
            ruleExample.setOrderByClause("enjoy_discount DESC,amount DESC");
            ruleExample.createCriteria().andEqualTo("activityId", activity.getId());
            List<ActivityRule> rules = activityRuleMapper.selectByExample(ruleExample);
            result.addAll(rules);
        }
        return result;
    }


    /**
     * 根据关联SKU编号查找对应的赠品信息
     */
    private Goods getGiftGoodsByGoodsId(List<Goods> giftGoods, String goodSkuNo) {
        for (Goods giftGood : giftGoods) {
            if (giftGood.getRelationSkuNo().equals(goodSkuNo)) {
                return giftGood;
            }
        }
        return null;
    }

    private void checkGoodsItem(List<OrderItems> items) {
        if (CollectionUtils.isEmpty(items)) {
            throw new MallWechatException("未选择商品");
        }
        for (OrderItems item : items) {
            if (item.getSaleQuantity() <= 0) {
                throw new MallWechatException("商品" + item.getGoodsName() + "[" + item.getGoodsSkuName() + "]购买数量不能小于1");
            }
        }
    }


    @Override
    public int delete(Integer id) {
        Orders orders = new Orders();
        orders.setId(id);
        orders.setIsVisable(false);
        if (ordersMapper.updateByPrimaryKeySelective(orders) == 0) {
            throw new CustomException("删除失败");
        }
        return 1;
    }

    @Override
    public void inventoryReductionAdvance(Orders orders) {
        log.info("OrdersServiceImpl#inventoryReductionAdvance enter param:{}", JSON.toJSONString(orders));
        List<GoodsStockChangeResponseDTO> stockResponse;
        String sysStoreId = orders.getSysStoreId();
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        //门店自定价商户按门店库存扣减
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(orders.getMerchantId())) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance orders.getMerchantId():{}", orders.getMerchantId());
            orders.getItems().forEach(e -> e.setStoreId(Long.parseLong(sysStoreId)));
            stockResponse = storePriceStockService.inventoryReduction(convertOrderItemsToStorePriceStockInfo(orders.getItems()));
        } else {
            stockResponse = goodsSkuDetailService.inventoryReduction(convertOrderItemsToSkuInfo(orders.getItems()));
        }
        if (!stockResponse.isEmpty()) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance !stockResponse.isEmpty()");
            StringBuffer sb = new StringBuffer("商品");
            stockResponse.forEach(s -> sb.append(s.getGoodsName()).append("[").append(s.getSkuNo()).append("] "));
            sb.append("库存不足");
            throw new CustomException(sb.toString());
        }
    }

    @Override
    public void inventoryResumeAdvance(Orders orders) {
        log.info("OrdersServiceImpl#inventoryResumeAdvance enter param:{}", JSON.toJSONString(orders));
        String sysStoreId = orders.getSysStoreId();
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        //门店自定价商户按门店库存恢复
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(orders.getMerchantId())) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance orders.getMerchantId():{}", orders.getMerchantId());
            orders.getItems().forEach(e -> e.setStoreId(Long.parseLong(sysStoreId)));
            storePriceStockService.inventoryResume(convertOrderItemsToStorePriceStockInfo(orders.getItems()));
        } else {
            goodsSkuDetailService.inventoryResume(convertOrderItemsToSkuInfo(orders.getItems()));
        }
    }

    @Override
    public void voidOrder(String orderNo) {
        log.info("OrdersServiceImpl#voidOrder orderNo:{}", JSON.toJSONString(orderNo));
        OrdersPOExample example = new OrdersPOExample();
        example.createCriteria().andValidEqualTo(Boolean.TRUE).andOrderNoEqualTo(orderNo);
        ordersPOMapper.deleteByExample(example);
    }

    @Override
    public OrderStatusCountVO getOrdersStatusSum(Map query) {
        log.info("查询结果{}", JSON.toJSONString(ordersPOMapper.getOrdersStatusSum(query)));
        return ordersPOMapper.getOrdersStatusSum(query);
    }

    public void orderCompareTo(Orders param, Orders result) {
        Integer merchantId = result.getMerchantId();
        //校验订单配置
        MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigService.findByMerchantId(merchantId);
        if (merchantOfflineConfigPO == null || merchantOfflineConfigPO.getIsCheckOrder() == 0) {
            log.info("无配置 或未配置校验订单商户不执行 orderCompareTo 方法");
            return;
        }
        if (OrderActivityTypeEnum.CB.getCode().toString().equalsIgnoreCase(result.getOrdersActivityType())) {
            log.info("组合价订单不执行 orderCompareTo 方法");
            return;
        }
        log.info("Orders_param:{}", JSON.toJSONString(param));
        log.info("Orders_result:{}", JSON.toJSONString(result));
        //预售单不适用
        if (OrderActivityTypeEnum.YS.getCode().toString().equals(param.getOrdersActivityType())) {
            log.info("预售订单不适用此方法");
            return;
        }
        List<OrderItems> oldOrderItems = param.getItems();
        List<OrderItems> newOrderItems = result.getItems();
        if (CollectionUtils.isEmpty(oldOrderItems) || CollectionUtils.isEmpty(newOrderItems)) {
            log.error("订单items参数为空");
            throw new MallWechatException("订单正在处理中,请稍后重试");
        }
        Map<String, OrderItems> oldOrderItemMap = oldOrderItems.stream()
                .collect(Collectors.toMap(orderItem -> orderItem.getGoodsId() + orderItem.getGoodsSkuNo(), orderItem -> orderItem));
        Map<String, OrderItems> newOrderItemMap = newOrderItems.stream()
                .collect(Collectors.toMap(orderItem -> orderItem.getGoodsId() + orderItem.getGoodsSkuNo(), orderItem -> orderItem));
        BigDecimal sumItemPayAmount = BigDecimal.ZERO;
        BigDecimal sumItemIntegeralAmount = BigDecimal.ZERO;
        Iterator<String> iterator = oldOrderItemMap.keySet().iterator();
        //订单参数校验,订单items参数
        while (iterator.hasNext()) {
            String oldOrderItemMapKey = iterator.next();
            if (!newOrderItemMap.containsKey(oldOrderItemMapKey)) {
                log.error("订单add接口生成参数与payComfirm不一致");
            }
            OrderItems oldOrderItemValue = oldOrderItemMap.get(oldOrderItemMapKey);
            OrderItems newOrderItemValue = newOrderItemMap.get(oldOrderItemMapKey);

            //shipping_mode
            Integer oldShippingMode = oldOrderItemValue.getShippingMode();
            Integer newShippingMode = newOrderItemValue.getShippingMode();
            if (!EqualsUtil.equals(oldShippingMode, newShippingMode)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_shippingMode", oldShippingMode, newShippingMode);
            }
            //item_amount
            BigDecimal oldItemsAmount = oldOrderItemValue.getItemsAmount();
            BigDecimal newItemsAmount = newOrderItemValue.getItemsAmount();
            if (!EqualsUtil.equals(oldItemsAmount, newItemsAmount)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_itemsAmount", oldItemsAmount, newItemsAmount);
            }
            //item_pay_amount
            BigDecimal oldItemsPayAmount = oldOrderItemValue.getItemsPayAmount();
            BigDecimal newItemsPayAmount = newOrderItemValue.getItemsPayAmount();
            if (!EqualsUtil.equals(oldItemsPayAmount, newItemsPayAmount)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_itemsPayAmount", oldItemsPayAmount, newItemsPayAmount);
            }
            //sale_quantity
            Integer oldSaleQuantity = oldOrderItemValue.getSaleQuantity();
            Integer newSaleQuantity = newOrderItemValue.getSaleQuantity();
            if (!EqualsUtil.equals(oldSaleQuantity, newSaleQuantity)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_saleQuantity", oldSaleQuantity, newSaleQuantity);
            }
            sumItemPayAmount = sumItemPayAmount.add(newOrderItemValue.getItemsPayAmount());
            sumItemIntegeralAmount = sumItemIntegeralAmount.add(newOrderItemValue.getIntegralAmount());
        }
        //订单参数校验,订单 orders 参数
        //pay_amount
        BigDecimal oldPayAmount = param.getPayAmount();
        BigDecimal newPayAmount = result.getPayAmount();
        if (!EqualsUtil.equals(oldPayAmount, newPayAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_payAmount", oldPayAmount, newPayAmount);
        }
        //coupon_deduction
        BigDecimal oldCouponDeduction = param.getCouponDeduction() == null ? BigDecimal.ZERO : param.getCouponDeduction();
        BigDecimal newCouponDeduction = result.getCouponDeduction() == null ? BigDecimal.ZERO : result.getCouponDeduction();
        if (!EqualsUtil.equals(oldCouponDeduction, newCouponDeduction)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_couponDeduction", oldCouponDeduction, newCouponDeduction);
        }
        //deduction_integral
        Integer oldDeductionIntegral = param.getDeductionIntegral() == null ? 0 : param.getDeductionIntegral();
        Integer newDeductionIntegral = result.getDeductionIntegral() == null ? 0 : result.getDeductionIntegral();
        if (!EqualsUtil.equals(oldDeductionIntegral, newDeductionIntegral)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_deductionIntegral", oldDeductionIntegral, newDeductionIntegral);
        }
        //integral_amount
        BigDecimal oldIntegralAmount = param.getIntegralAmount();
        BigDecimal newIntegralAmount = result.getIntegralAmount();
        if (!EqualsUtil.equals(oldIntegralAmount, newIntegralAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_integralAmount", oldIntegralAmount, newIntegralAmount);
        }
        //deduction_balance
        BigDecimal oldDeductionBalance = param.getDeductionBalance() == null ? BigDecimal.ZERO : param.getDeductionBalance();
        BigDecimal newDeductionBalance = result.getDeductionBalance() == null ? BigDecimal.ZERO : result.getDeductionBalance();
        if (!EqualsUtil.equals(oldDeductionBalance, newDeductionBalance)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_deductionBalance", oldDeductionBalance, newDeductionBalance);
        }
        //shipping_fee
        BigDecimal oldShippingFee = param.getShippingFee() == null ? BigDecimal.ZERO : param.getShippingFee();
        BigDecimal newShippingFee = result.getShippingFee() == null ? BigDecimal.ZERO : result.getShippingFee();
        if (!EqualsUtil.equals(oldShippingFee, newShippingFee)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_shippingFee", oldShippingFee, newShippingFee);
        }
        //shipping_deduction
        BigDecimal oldShippingDeduction = param.getShippingDeduction() == null ? BigDecimal.ZERO : param.getShippingDeduction();
        BigDecimal newShippingDeduction = result.getShippingDeduction() == null ? BigDecimal.ZERO : result.getShippingDeduction();
        if (!EqualsUtil.equals(oldShippingDeduction, newShippingDeduction)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_shippingDeduction", oldShippingDeduction, newShippingDeduction);
        }
        //wx_amount
        BigDecimal oldWxAmount = param.getWxAmount() == null ? BigDecimal.ZERO : param.getWxAmount();
        BigDecimal newWxAmount = result.getWxAmount() == null ? BigDecimal.ZERO : result.getWxAmount();
        if (!EqualsUtil.equals(oldWxAmount, newWxAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_wxAmount", oldWxAmount, newWxAmount);
        }
        log.info("前端传值wxAmount:{}", oldWxAmount);
        BigDecimal calculateOldWxAmount = sumItemPayAmount.subtract(sumItemIntegeralAmount).subtract(newDeductionBalance).add(newShippingFee).subtract(newShippingDeduction);
        log.info("后端计算wxAmount:{}", calculateOldWxAmount);
        BigDecimal oldWxAmountAbs = oldWxAmount.abs();
        BigDecimal calculateOldWxAmountAbs = calculateOldWxAmount.abs();
        BigDecimal numericalFault = BigDecimal.valueOf(0.1);
        BigDecimal calculateNumericalFaultAbs = oldWxAmountAbs.subtract(calculateOldWxAmountAbs).abs();
        log.info("后端计算wxAmount公式:{}", "sumItemPayAmount  - sumItemIntegeralAmount - deductionBalance  + shippingFee - shippingDeduction = wxAmount");
        if (calculateNumericalFaultAbs.compareTo(numericalFault) == 1) {
            log.error("wxAmount={}-{}-{}+{}-{},误差超过0.1,不允许生成订单", sumItemPayAmount, sumItemIntegeralAmount, newDeductionBalance, newShippingFee, newShippingDeduction);
            throw new MallWechatException("请求参数无效");
        }
    }
}

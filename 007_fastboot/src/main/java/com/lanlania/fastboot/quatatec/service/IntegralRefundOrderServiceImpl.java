/*
 * Handles after-sales requests for points-mall orders: it records return or cancellation requests,
 * attaches return shipping details, looks up refund records and sends cash refunds to WeChat Pay.
 * submitReturnGoods checks the merchant config, the original order, its detail line and any
 * existing refund, then inserts the refund order and marks the order as returned. The cancellation
 * type ("0") is settled at once: points are given back, stock is restored and the request is
 * auto-approved. Other types are stored unaudited, and submitRefundLogistics accepts shipping data
 * only once the audit status is "1". Both refundMoney overloads resolve the order by number and
 * delegate to applyWechatRefund, which builds the WeChat refund request.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralRefundOrderPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPO;
import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrdersNewService;
import com.lanlania.fastboot.quatatec.service.skyworth.IntegralWeChatMchService;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.starter.wechat.service.WechatService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.context.annotation.Lazy;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 售后服务
 */
@Service
public class IntegralRefundOrderServiceImpl implements IntegralRefundOrderService {

    private static final Logger log = LoggerFactory.getLogger(IntegralRefundOrderServiceImpl.class);

    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralConfigServiceImpl integralConfigServiceImpl;

    @Resource
    private IntegralRefundOrderPOMapper integralRefundOrderPOMapper;

    @Autowired
    private IntegralWeChatMchService integralWeChatMchService;

    /**
     * Injected as a lazy proxy, so the target bean is resolved on first method call rather than
     * when this service is built.
     */
    @Lazy
    @Autowired
    private IntegralOrdersNewService integralOrdersNewService;

    @Autowired
    private WechatService wechatService;

    @Resource
    private WechatProperties wechatProperties;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public IntegralRefundOrder submitReturnGoods(IntegralRefundOrder refundOrder) {
        log.info("提交退货订单。。。。。。。START................");
        //校验商户是否关闭取消订单功能
        log.info("校验商户是否关闭取消订单功能:{}", JSON.toJSONString(refundOrder));
        // The merchant-level switch gates every refund type; when isRefundSingle() is false the
        // request is rejected before any lookup or write.
        IntegralConfig config = integralConfigServiceImpl.getConfig(refundOrder.getMerchantId());
        log.info("获取到的配置数据:{}", JSON.toJSONString(config));
        if (!config.isRefundSingle()) {
            throw new CustomException("该商品不允许退单");
        }
        log.info("校验是否存在原订单,订单号:{}", refundOrder.getOrderNo());
        // Only a valid original order can be returned; its memberCode and status are reused
        // further down.
        Example orderExample = new Example(IntegralOrders.class);
        orderExample.createCriteria().andEqualTo("orderNo", refundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(orderExample);
        if (null == orders) {
            throw new CustomException("不存在原购买订单,无法进行退货提交！");
        }
        log.info("获取的订单信息{}", JSONObject.toJSONString(orders));
        IntegralOrdersDetails ordersDetails = integralOrdersDetailsMapper.selectByPrimaryKey(refundOrder.getOrderDetailId());
        if (null == ordersDetails) {
            throw new CustomException("不存在订单明细,无法进行退货提交！");
        }
        log.info("获取订单详情信息{}", JSONObject.toJSONString(ordersDetails));
        log.info("校验是否存在退货订单,订单号:{}", refundOrder.getOrderNo());
        // At most one valid refund order may exist per orderNo, so a second submission for the
        // same order fails even when it names another detail line.
        Example refundExample = new Example(IntegralRefundOrder.class);
        refundExample.createCriteria().andEqualTo("orderNo", refundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralRefundOrder oldRefundOrders = integralRefundOrderMapper.selectOneByExample(refundExample);
        if (oldRefundOrders != null) {
            throw new CustomException("已存在退货订单,无法进行退货提交！");
        }
        // Refund points and quantity are copied from the detail line, so any values the caller
        // sent are replaced and the whole line is refunded.
        refundOrder.setRefundNo(IntegralOrderNoUtil.getRefundOrderNo());
        refundOrder.setRefundIntegral(ordersDetails.getSaleIntegral());
        refundOrder.setRefundQuantity(ordersDetails.getSaleQuantity());
        refundOrder.setGmtCreate(new Date());
        // Refund type "0" is an immediate cancellation: points go back through quatatecInterface
        // in this call, and the request is approved without manual audit.
        String cancel = "0";
        if (cancel.equals(refundOrder.getRefundType())) {
            refundOrder.setMemberCode(orders.getMemberCode());
            RestResult result = quatatecInterface.refundIntegralChange(refundOrder);
            int success = 0;
            // A result code of 0 means the points were returned; refund and audit status are then
            // both set to "1".
            if (success == result.getCode()) {
                refundOrder.setRefundStatus("1");
                refundOrder.setRefundTime(new Date());
                refundOrder.setAuditStatus("1");
                refundOrder.setAuditTime(new Date());
                refundOrder.setAuditReback("取消订单");
                Example exampleSku = new Example(IntegralGoodsSku.class);
                exampleSku.createCriteria().andEqualTo("skuNo", ordersDetails.getGoodsSkuNo()).andEqualTo("valid", Boolean.TRUE);
                IntegralGoodsSku sku = integralGoodsSkuMapper.selectOneByExample(exampleSku);
                if (sku != null) {
                    // Stock is increased by the sold quantity, e.g. stock 8 with saleQuantity 2
                    // becomes 10; if no valid SKU matches goodsSkuNo, this step is skipped.
                    sku.setStock(sku.getStock() + ordersDetails.getSaleQuantity());
                    integralGoodsSkuMapper.updateByPrimaryKey(sku);
                }
                IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(ordersDetails.getGoodId());
                // The goods' actual sales figure drops by the same quantity that went back into
                // stock.
                integralGoods.setActualSales(integralGoods.getActualSales() - ordersDetails.getSaleQuantity());
                integralGoodsMapper.updateByPrimaryKey(integralGoods);
            } else if (refundOrder.getRefundIntegral() > 0) {
                throw new CustomException("积分退还失败,无法取消订单！");
            }
        } else {
            // Non-cancellation requests wait for audit: auditStatus "0", with any auditor the
            // caller supplied removed.
            refundOrder.setAuditor(null);
            refundOrder.setAuditStatus("0");
        }

        // The refund row is inserted only after every field is set, and the order moves to
        // RETURNED_GOODS on both paths; with rollbackFor Exception, any exception in this method
        // undoes these database writes.
        integralRefundOrderMapper.insertSelective(refundOrder);
        orders.setOrderStatus(IntegralOrdersStatusEnum.RETURNED_GOODS.getCode());
        orders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        log.info("提交退货订单。。。。。。。END................");
        return refundOrder;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public IntegralRefundOrder submitRefundLogistics(IntegralRefundOrder refundOrder) {
        log.info("提交退货物流信息。。。。。。。START................");
        // The refund order is found by refundNo, not by order number as in submitReturnGoods.
        Example example = new Example(IntegralRefundOrder.class);
        example.createCriteria().andEqualTo("refundNo", refundOrder.getRefundNo())
                .andEqualTo("valid", Boolean.TRUE);
        IntegralRefundOrder integralRefundOrder = integralRefundOrderMapper.selectOneByExample(example);
        if (null == integralRefundOrder) {
            throw new CustomException("此退货订单不存在！");
        }
        // Logistics are accepted only when auditStatus is "1", which the cancellation path sets
        // itself; other types stored with "0" must be changed to "1" first.
        String unAudited = "1";
        if (!unAudited.equals(integralRefundOrder.getAuditStatus())) {
            throw new CustomException("此退货订单未审核通过！");
        }
        integralRefundOrder.setRefundCompanyCode(refundOrder.getRefundCompanyCode());
        integralRefundOrder.setRefundShippingCompany(refundOrder.getRefundShippingCompany());
        integralRefundOrder.setRefundShippingNo(refundOrder.getRefundShippingNo());
        integralRefundOrder.setGmtModified(new Date());
        // refundStatus is set to "0" once the return shipment details are recorded.
        integralRefundOrder.setRefundStatus("0");
        integralRefundOrderMapper.updateByPrimaryKeySelective(integralRefundOrder);
        Example orderExample = new Example(IntegralOrders.class);
        orderExample.createCriteria().andEqualTo("orderNo", integralRefundOrder.getOrderNo())
                .andEqualTo("valid", Boolean.TRUE);
        // Only the order's modification time changes here; its status stays as submitReturnGoods
        // left it.
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(orderExample);
        orders.setGmtModified(new Date());
        integralOrdersMapper.updateByPrimaryKeySelective(orders);
        return integralRefundOrder;
    }

    @Override
    public IntegralRefundOrderPO findByRefundNo(String refundNo) {
        // Returns the first valid record for the refund number, or null when none exists; the
        // query has no ordering.
        IntegralRefundOrderPOExample example = new IntegralRefundOrderPOExample();
        example.createCriteria().andRefundNoEqualTo(refundNo).andValidEqualTo(Boolean.TRUE);
        List<IntegralRefundOrderPO> refundOrderPOS = integralRefundOrderPOMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(refundOrderPOS)) {
            return null;
        }
        return refundOrderPOS.get(0);
    }

    /**
     * 退货单的现金(含运费)原路退回微信，结果由微信退款回调(/notifyCallBack/refund)处理
     */
    @Override
    public void refundMoney(IntegralRefundOrder refundOrder) {
        IntegralOrders orders = findOrder(refundOrder.getOrderNo());
        // Missing cash or freight counts as zero, e.g. refundCash 10.00 with freight 5.00 asks
        // WeChat for 15.00; when both are zero, applyWechatRefund does nothing.
        BigDecimal refundCash = refundOrder.getRefundCash() == null ? BigDecimal.ZERO : refundOrder.getRefundCash();
        BigDecimal freight = orders.getFreight() == null ? BigDecimal.ZERO : orders.getFreight();
        applyWechatRefund(orders, refundOrder.getRefundNo(), refundCash.add(freight), refundOrder.getRefundReason());
    }

    /**
     * 虚拟商品订单的现金(含运费)全额原路退回微信
     */
    @Override
    public void refundMoney(IntegralOrders order) {
        IntegralOrders orders = findOrder(order.getOrderNo());
        // The full paid amount is refunded under a newly generated refund number, so each call
        // produces a separate refund request.
        BigDecimal totalFee = integralOrdersNewService.queryOrderWrapper(orders.getId()).getTotalFee();
        applyWechatRefund(orders, IntegralOrderNoUtil.getRefundOrderNo(), totalFee, "虚拟商品自动退款");
    }

    private IntegralOrders findOrder(String orderNo) {
        Example orderExample = new Example(IntegralOrders.class);
        orderExample.createCriteria().andEqualTo("orderNo", orderNo)
                .andEqualTo("valid", Boolean.TRUE);
        IntegralOrders orders = integralOrdersMapper.selectOneByExample(orderExample);
        if (orders == null) {
            throw new CustomException("此订单号不存在！");
        }
        return orders;
    }

    private void applyWechatRefund(IntegralOrders orders, String refundNo, BigDecimal refundFee, String refundDesc) {
        // A zero or negative amount is logged and skipped before the merchant config or WeChat
        // client is loaded.
        if (refundFee.compareTo(BigDecimal.ZERO) <= 0) {
            log.info("订单:{}无现金需退", orders.getOrderNo());
            return;
        }
        // The merchant's WeChat Pay account is looked up with the order's merchantId as brand id;
        // without one the refund cannot be sent.
        IntegralWechatMchPO mch = integralWeChatMchService.findByBrandId(orders.getMerchantId());
        if (mch == null) {
            throw new CustomException("品牌ID:" + orders.getMerchantId() + ",未配置积分商城微信支付");
        }
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mch.getAppId());
        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(mch.getMchKey());
        wechatMch.setMchNo(mch.getMchNo());
        wechatMch.setP12(mch.getP12());
        // A Wepay client is built on each call from the stored appId, merchant number, key and p12
        // certificate.
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        // WeChat needs the original order total next to the refund amount, so it is read again
        // from the order wrapper.
        BigDecimal totalFee = integralOrdersNewService.queryOrderWrapper(orders.getId()).getTotalFee();
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        refundApplyRequest.setOutTradeNo(orders.getOrderNo());
        refundApplyRequest.setOutRefundNo(refundNo);
        // Yuan are converted to integer fen, e.g. 12.34 becomes 1234; intValue drops anything
        // after the second decimal.
        refundApplyRequest.setTotalFee(totalFee.multiply(new BigDecimal(100)).intValue());
        refundApplyRequest.setRefundFee(refundFee.multiply(new BigDecimal(100)).intValue());
        refundApplyRequest.setOpUserId(mch.getMchNo());
        refundApplyRequest.setRefundDesc(refundDesc);
        // The asynchronous refund result goes to the URL configured under the
        // "integral-refund-notify" key.
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("integral-refund-notify"));
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        // The response is only logged; nothing here checks it or saves a refund state.
        RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
        log.info("积分订单:{}微信退款申请:{}", orders.getOrderNo(), JSON.toJSONString(refundApplyResponse));
    }
}

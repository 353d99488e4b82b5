/*
 * Runs when the scheduled cancel job for an integral order fires, with the order number as the job
 * parameter. The handler loads the valid order with that number and acts only while its status is
 * still awaiting payment. In that case it inserts a refund order row for the full quantity, then
 * closes the order through the orders service's refund. Every path that does not throw reports
 * SUCCESS to the scheduler.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.quatatec.util.IntegralOrderNoUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 积分订单超时未支付取消：订单仍待支付时，登记取消记录并按退货流程关闭订单(退还积分、回补库存)
 */
@JobHandler(value = IntegralOrderCancelJobHandler.JOB_HANDLER)
@Component
public class IntegralOrderCancelJobHandler extends IJobHandler {

    public static final String JOB_HANDLER = "integralOrderCancel";

    private static final Logger log = LoggerFactory.getLogger(IntegralOrderCancelJobHandler.class);

    @Resource
    private IntegralOrdersMapper integralOrdersMapper;

    @Resource
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Autowired
    private IntegralOrdersService integralOrdersService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("IntegralOrderCancelJobHandler#execute param:{}", param);
        // A blank parameter names no order to look up, so the job ends as a success.
        if (StringUtils.isEmpty(param)) {
            return ReturnT.SUCCESS;
        }
        IntegralOrders condition = new IntegralOrders();
        condition.setOrderNo(param);
        condition.setValid(true);
        List<IntegralOrders> ordersList = integralOrdersMapper.getOrders(condition);
        // An order that is missing, invalid, or no longer awaiting payment is left untouched and
        // nothing is written. One paid before the job fires is an example.
        if (ordersList.isEmpty() || !IntegralOrdersStatusEnum.PAY_AWAIT.getCode().equals(ordersList.get(0).getOrderStatus())) {
            log.info("积分订单:{}无需取消", param);
            return ReturnT.SUCCESS;
        }
        IntegralOrders order = ordersList.get(0);
        IntegralRefundOrder refundOrder = new IntegralRefundOrder();
        refundOrder.setMemberCode(order.getMemberCode());
        refundOrder.setMerchantId(order.getMerchantId());
        refundOrder.setOrderNo(order.getOrderNo());
        refundOrder.setRefundNo(IntegralOrderNoUtil.getRefundOrderNo());
        // The integral to return is unit integral times quantity, so 50 and 2 give 100; a null
        // unit integral gives 0.
        refundOrder.setRefundIntegral(order.getSaleIntegral() == null ? 0 : order.getSaleIntegral() * order.getSaleQuantity());
        refundOrder.setRefundQuantity(order.getSaleQuantity());
        refundOrder.setRefundStatus("0");
        refundOrder.setAuditStatus("1");
        refundOrder.setRefundReason("超时未支付取消");
        refundOrder.setGmtCreate(new Date());
        refundOrder.setGmtModified(new Date());
        refundOrder.setValid(true);
        integralRefundOrderMapper.insertSelective(refundOrder);
        // 未支付订单不退现金，订单关闭
        integralOrdersService.refund(order.getOrderNo(), order.getMerchantId(), null, null, null);
        return ReturnT.SUCCESS;
    }
}

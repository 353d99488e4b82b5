/*
 * Service contract that records order, refund, integral-order and integral-refund messages for a
 * merchant, keyed by order or refund number. One more call marks a refund as begun. Each call
 * reports its outcome as a boxed Boolean, so unboxing it needs a null check.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;

public interface SendErpOrderMsgRecordService {

    Boolean addOrderMsgRecord(Integer merchantId, String orderNo, Orders orders);

    Boolean addRefundOrderMsgRecord(Integer merchantId, String refundNo, RefundOrder refundOrder);

    Boolean updateRefundOrderBegin(String refundNo);

    Boolean addIntegralOrderMsgRecord(Integer merchantId, String orderNo, IntegralOrdersPO integralOrdersPO);

    Boolean addRefundIntegralOrderMsgRecord(Integer merchantId, String refundNo, IntegralRefundOrder integralRefundOrder);
}

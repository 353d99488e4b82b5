/*
 * Service contract that records order and refund messages by merchant and number. It then marks
 * later stages by order or refund number: refund begun, refund succeeded, logistics and receipt.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;

public interface SendOrderMsgRecordService {

    Boolean addOrderMsgRecord(Integer merchantId, String orderNo, Orders orders);

    Boolean addRefundOrderMsgRecord(Integer merchantId, String refundNo, RefundOrder refundOrder);

    Boolean updateRefundOrderBegin(String refundNo);

    Boolean updateRefundOrderSuccess(String refundNo);

    Boolean updateOrderLogistics(String orderNo);

    Boolean updateOrderReceipt(String orderNo);
}

/*
 * Stores message records for orders and refund orders, then marks refund start, refund success,
 * logistics updates and receipt on them. Records are created with a merchant id and an entity, and
 * later updates address them by order or refund order number alone. Each method reports its
 * outcome as a Boolean.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;

public interface SendOrderMsgRecordService {

    /**
     * 记录完成之后存入数据库表
     *
     * @return
     */
    public Boolean addOrderMsgRecord(Integer merchantId, String orderNo, Orders order);

    /**
     * 记录完成之后存入数据库表
     *
     * @return
     */
    public Boolean addRefundOrderMsgRecord(Integer merchantId, String refundOrderNo, RefundOrder refundOrder);

    /**
     * 修改退款
     *
     * @return
     */
    public Boolean updateRefundOrderBegin(String refundOrderNo);

    /**
     * 退款完成
     *
     * @return
     */
    public Boolean updateRefundOrderSuccess(String refundOrderNo);

    /**
     * 更新物流信息
     *
     * @return
     */
    public Boolean updateOrderLogistics(String orderNo);

    /**
     * 更新收货信息
     *
     * @return
     */
    public Boolean updateOrderReceipt(String orderNo);
}

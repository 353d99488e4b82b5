package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPO;

/**
 * refundMoney is overloaded on IntegralRefundOrder and IntegralOrders. The overload is chosen by
 * the argument's static type, and a bare null literal does not compile because it matches both.
 */
public interface IntegralRefundOrderService {

    /**
     * 积分商城订单退货
     * @param refundOrder
     * @return
     */
    IntegralRefundOrder submitReturnGoods(IntegralRefundOrder refundOrder);

    /**
     * 积分商城订单退货物流信息
     * @param refundOrder
     * @return
     */
    IntegralRefundOrder submitRefundLogistics(IntegralRefundOrder refundOrder);

    /**
     * 根据退单号查询退单信息
     * @param refundNo
     * @return
     */
    IntegralRefundOrderPO findByRefundNo(String refundNo);

    /**
     * 退款
     * @param refundOrder
     */
    void refundMoney(IntegralRefundOrder refundOrder);

    /**
     * 积分商城虚拟商品自动退款
     * @param order
     */
    void refundMoney(IntegralOrders order);

}

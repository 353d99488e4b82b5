package com.lanlania.fastboot.quatatec.dto;

import javax.persistence.Transient;

import lombok.Data;

/**
 * 订单个数信息统计返回类
 */
@Data
public class OrdersCountInfo {

    /**
     * 待付款订单个数
     */
    @Transient
    private Integer countWaitPayOrders;

    /**
     * 待发货订单个数
     */
    @Transient
    private Integer countWaitShippingOrders;

    /**
     * 待收货订单个数
     */
    @Transient
    private Integer countWaitReceiptOrders;

    /**
     * 待评价订单个数
     */
    @Transient
    private Integer countWaitEvaluateOrders;

    /**
     * 退货售后订单个数
     */
    @Transient
    private Integer countRefundOrders;

}

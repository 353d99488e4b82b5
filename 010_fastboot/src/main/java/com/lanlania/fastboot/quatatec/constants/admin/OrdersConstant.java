/*
 * Defines order status codes for paid, awaiting shipment, shipped and completed states, plus the
 * shipped-flag value, where 0 means shipped and 1 means not shipped.
 */
package com.lanlania.fastboot.quatatec.constants.admin;

public class OrdersConstant {
    /**
     * 成功付款状态
     */
    public static final String ORDER_SUCCESS_PAY = "SUCCESS";
    /**
     * 待发货状态
     */
    public static final String ORDER_UN_SEND = "UN_SEND";
    /**
     * 已发货状态
     */
    public static final String ORDER_YET_SEND = "SEND";

    /**
     * 已完成状态
     */
    public static final String ORDER_STATUS_TRADE = "TRADE";

    /**
     * 0 是|1 否是否发货
     */
    public static final Integer IS_SEND_ORDER = 0;

}

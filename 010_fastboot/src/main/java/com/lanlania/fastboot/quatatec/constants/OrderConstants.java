package com.lanlania.fastboot.quatatec.constants;

/**
 * Each key is a format pattern, and %s must be filled with String.format before the key is used.
 */
public class OrderConstants {
    /**
     * 预售订单 : 支付部分订单 : 无效订单 : 活动结束 : 清理无效库存量key
     */
    public static final String PRE_SELL_ORDER_PART_CANCEL_CLOSE_KEY = "orders:%s:part_cancel_close_handler";
    /**
     * 预售订单 : 支付部分订单 : 尾款支付超时 : 活动结束 : 清理无效库存量key
     */
    public static final String PRE_SELL_ORDER_BALANCE_CANCEL_CLOSE_KEY = "orders:%s:balance_cancel_close_handler";

}

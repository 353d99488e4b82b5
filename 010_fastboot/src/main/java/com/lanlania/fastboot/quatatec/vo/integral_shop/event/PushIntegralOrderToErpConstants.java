package com.lanlania.fastboot.quatatec.vo.integral_shop.event;

/**
 * 积分订单推送ERP事件的常量
 */
public class PushIntegralOrderToErpConstants {

    /**
     * 推送到 361 ERP
     */
    public static final String PUSH_TO_WHERE_361 = "361";
}

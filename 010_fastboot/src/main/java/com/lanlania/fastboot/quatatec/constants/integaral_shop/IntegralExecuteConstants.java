package com.lanlania.fastboot.quatatec.constants.integaral_shop;

/**
 * This is an executor name matched by string, so changing it breaks whatever looks it up.
 */
public class IntegralExecuteConstants {

    /**
     * 积分订单 - 推送到 ERP : 执行器 : 名称
     */
    public static final String PUSH_INTEGRAL_ORDER_TO_ERP_ID_ORDER_NO = "pushByIdOrOrderNo";
}

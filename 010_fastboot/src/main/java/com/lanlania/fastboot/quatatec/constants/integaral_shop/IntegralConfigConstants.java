package com.lanlania.fastboot.quatatec.constants.integaral_shop;

/**
 * 积分配置常量
 *
 */
public class IntegralConfigConstants {

    //定时取消超时未付款订单配置 开启
    public static final Integer IS_TIMED_CANCEL_ORDER = 1;
    //定时取消超时未付款订单配置 不开启
    public static final Integer NOT_TIMED_CANCEL_ORDER = 0;

    //1 需要配送时间判断
    public static final String IS_DELIVER_CHECK_TRUE = "1" ;

    //0（默认）不需要配送时间判断
    public static final String IS_DELIVER_CHECK_FALSE = "0" ;

}

/*
 * Holds flag values for whether timed cancellation of integral orders is on (1) or off (0).
 */
package com.lanlania.fastboot.quatatec.constants.integaral_shop;

/**
 * 积分商城配置常量
 */
public class IntegralConfigConstants {
    public static final Integer IS_TIMED_CANCEL_ORDER = 1;  //启用积分订单取消定时器
    public static final Integer NOT_TIMED_CANCEL_ORDER = 0;  //不启用积分订单取消定时器
}

package com.lanlania.fastboot.quatatec.constants;

/**
 * 商家同步物流状态至微信平台时所需的物流信息常量类
 *
 */
public class SyncLogisticsConstants {

    /**
     * 根据是否需要传送物流信息到微信平台取值为0、1
     */
    public static final Integer IS_SYNC_LOGISTICS = 1;

    /**
     * 商城发货类型
     */
    public static final Integer MALL_SEND = 4;
}

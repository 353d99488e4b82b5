package com.lanlania.fastboot.quatatec.constants.admin;

/**
 * The values are boxed Integer and Long, so compare them with equals. The 90-day limits are
 * 90×86,400,000=7,776,000,000 ms, above int range, hence Long. 180000 ms is 3 minutes.
 */
public class GoodsConstant {

    /**
     * 单 /多 规格
     */

    public static final Integer SINGLE_SPECIFICATION = 0;

    public static final Integer MULTI_SPECIFICATION = 1;

    /**
     * 是否 / 否 赠品
     */
    public static final Integer IS_GIFT = 1;

    public static final Integer IS_NOT_GIFT = 0;

    /**
     * 邮寄 , 到店 ,自由选择
     */

    public static final Integer SHOPPING_MODE_TO_HOME = 1;

    public static final Integer SHOPPING_MODE_TO_STORE = 2;

    public static final Integer SHOPPING_MODE_TO_OPTIONAL = 3;

    /**
     * 是否 / 否 上架
     */

    public static final Integer IS_SHELVED = 1;

    public static final Integer IS_NOT_SHELVED = 0;

    /**
     * 商品价格类型 : 现金 / 现金 + 积分 / 积分
     */
    public static final Integer PRICE_TYPE_CASH = 1;

    /**
     * Price types are 1, 2 and 3 in that order: cash, cash plus integral, integral.
     */
    public static final Integer PRICE_TYPE_CASH_AND_INTEGRAL = 2;

    public static final Integer PRICE_TYPE_INTEGRAL = 3;

    /**
     * 预售 : 第一阶段 : 付定金截止时间差最大值 : default 90d
     */
    public static final Long PRE_SELL_FIRST_MAX = 7776000000L;

    /**
     * 预售 : 第二阶段 : 付尾款截止时间差最大值 : default 90d
     */
    public static final Long PRE_SELL_SECOND_MAX = 7776000000L;

    /**
     * 预售 : 发货最大时间差 : default 15d
     */
    public static final Long PRE_SELL_SHIPPING_MAX_MS = 1296000000L;
    /**
     * Same 15-day limit in days. Keep it in step with PRE_SELL_SHIPPING_MAX_MS, where
     * 15×86,400,000=1,296,000,000 ms.
     */
    public static final Integer PRE_SELL_SHIPPING_MAX_DAY = 15;

    /**
     * 预售 : 定金最小占比
     */
    public static final Integer PRE_SELL_PAY_SCALE_MIN = 1;

    /**
     * 预售 : 定金最大占比
     */
    public static final Integer PRE_SELL_PAY_SCALE_MAX = 20;

    /**
     * 预售订单 : 一个订单仅一个商品
     */
    public static final Integer PRE_SELL_ORDER_GOODS_NUM = 1;

    /**
     * 预售 : 活动时间差最小值 : default 3min
     */
    public static final Long PRE_SELL_FIRST_INTERVAL = 180000L;

}

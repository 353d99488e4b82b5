package com.lanlania.fastboot.quatatec.constants.admin;

/**
 * These suffixes tell apart the deposit and balance payments of one pre-sale order. The virtual
 * ones mark repaid deposit or balance.
 */
public class OrderPreSellConstant {

    /**
     * 预售 : 商品定金 - 付定金订单后缀
     */
    public static final String PART_PAY_PORTION_SUFFIX = "FIRST";

    /**
     * 预售 : 商品定金 - 付尾款订单后缀
     */
    public static final String PART_PAY_ALL_SUFFIX = "LAST";

    /**
     * 预售 : 重付定金 - 付单后缀
     */
    public static final String PART_PAY_PORTION_SUFFIX_VIRTUAL = "REPART";

    /**
     * 预售 : 重付尾款 - 付单后缀
     */
    public static final String PART_PAY_ALL_SUFFIX_VIRTUAL = "REBALANCE";
}

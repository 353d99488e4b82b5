/*
 * Holds fixed values for spreadsheet imports: a cap on the number of imported rows, string keys
 * that name each import kind (goods, SKUs, integral coupons, batch order shipping), and integer
 * status codes 0, 1 and 2 for created, executing and completed.
 */
package com.lanlania.fastboot.quatatec.constants.admin;

/**
 * Every member is public static final, so callers read the values through the class name.
 */
public class ImportConstant {

    /**
     * 导入最大条目数
     */
    public static final int IMPORT_MAX_LINE_NUM = 50001;

    /**
     * 导入类型 : 商品导入
     */
    public static final String IMPORT_TYPE_GOODS = "goodsImport";

    /**
     * 导入类型 : SKU 导入
     */
    public static final String IMPORT_TYPE_GOODS_SKUS = "skusImport";

    /**
     * 导入类型 : 积分优惠券
     */
    public static final String IMPORT_TYPE_INTEGRAL_GOODS_COUPON = "integralGoodsCoupon";


    /**
     * 导入类型 : 订单批量发货
     */
    public static final String IMPORT_TYPE_ORDER_BATCH_SEND = "orderBatchSend";

    /**
     * 导入状态 : 已创建
     */
    public static final Integer EXCEL_IMPORT_STATUS_CREATE = 0;

    /**
     * 导入状态 : 执行中
     */
    public static final Integer EXCEL_IMPORT_STATUS_EXECUTION = 1;

    /**
     * 导入状态 : 已结束
     */
    public static final Integer EXCEL_IMPORT_STATUS_COMPLETED = 2;
}

/*
 * Names the integer codes stored in UpdateSalesEntity's methodType, saleEvaluation and
 * salesReserveDecimal fields.
 */
package com.lanlania.fastboot.quatatec.entity;

public class UpdateType {

    //方式类型  0固定数  1所占比例
    public static final Integer METHOD_TYPE_ZERO = 0;
    /**
     * These are boxed Integer values, so compare them with equals.
     */
    public static final Integer METHOD_TYPE_ONE = 1;

    //销量评估  0不评估   1评估销量全部大于10000    2评估销量全部小于10000
    public static final Integer SALES_EVALUATION_ZERO = 0;
    public static final Integer SALES_EVALUATION_ONE = 1;
    public static final Integer SALES_EVALUATION_TWO = 2;

    //销量保留小数点  1只保留整数   2保留一位小数（四舍五入）
    public static final Integer SALES_RESERVE_DECIMAL_ONE = 1;
    public static final Integer SALES_RESERVE_DECIMAL_TWO = 2;
}

/*
 * Names two goods-identification rules that share the style-number key but differ in the fields
 * identifying item numbers.
 */
package com.lanlania.fastboot.quatatec.constants.qdqm;

public class GoodsSyncConstant {
    /**
     * 依靠（品牌-品类-款号-商品名称）来唯一标识商品货号；依据（品牌-品类-年份-季节-企划-商品名称）来唯一标识商品款号
     */
    public static final String FIRST = "first";
    /**
     * 依靠（品牌-品类-年份-季节-企划-款号）来唯一标识商品货号；依据（品牌-品类-年份-季节-企划-商品名称）来唯一标识商品款号
     */
    public static final String SECOND = "second";
}

/*
 * Builds per-merchant key strings that mark the begin and end of goods and SKU imports by filling
 * the merchant id into a fixed pattern.
 */
package com.lanlania.fastboot.quatatec.util;

public class ExcelImportOrderNoUtil {


    private final static String GOODS_IMPORT_BEGIN = "GoodsImprot:%s:begin";

    private final static String GOODS_IMPORT_END = "GoodsImprot:%s:end";

    private final static String SKUS_IMPORT_BEGIN = "SkusImport:%s:begin";

    private final static String SKUS_IMPORT_END = "SkusImport:%s:end";

    /**
     * 商品基本信息导入begin
     */
    public static String getGoodsImportBegin(Integer merchantId) {
        // For merchant 12 this yields GoodsImprot:12:begin, and a null id is formatted as the text
        // null.
        return String.format(GOODS_IMPORT_BEGIN, merchantId);
    }

    /**
     * 商品基本信息导入end
     */
    public static String getGoodsImportEnd(Integer merchantId) {
        return String.format(GOODS_IMPORT_END, merchantId);
    }

    /**
     * sku信息导入begin
     */
    public static String getSkusImportBegin(Integer merchantId) {
        return String.format(SKUS_IMPORT_BEGIN, merchantId);
    }

    /**
     * sku信息导入end
     */
    public static String getSkusImportEnd(Integer merchantId) {
        return String.format(SKUS_IMPORT_END, merchantId);
    }
}

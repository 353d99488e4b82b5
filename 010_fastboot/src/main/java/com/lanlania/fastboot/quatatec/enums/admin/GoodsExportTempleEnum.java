/*
 * Columns of the product import template. Each constant names a column by id, field name and
 * Chinese note, and the ids run from 0 to 13 in declaration order. getExportTempleHelp passes this
 * enum's class to ExportTempleUtil.transfer and returns the ExportTempleHelp it builds. Adding or
 * moving a column is done by editing the constants here. Keep each id in step with its place in
 * the list, so GOODS_NO stays 0 and LIMITATION stays 13.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import com.lanlania.fastboot.quatatec.utils.admin.ExportTempleUtil;

/**
 * 款号导出模板管理
 **/
public enum GoodsExportTempleEnum {
    /**
     * The field strings use camel case, such as goodsNo and salePrice, while the notes give the
     * Chinese column header.
     */
    GOODS_NO(0, "goodsNo", "商品编号"),
    GOODS_NAME(1, "goodsName", "商品名称"),
    FIRST_CATEGORY(2, "firstCategory", "商品一级分类"),
    SECOND_CATEGORY(3, "secondCategory", "商品二级分类"),
    GOODS_TAG(4, "goodsTag", "商品标签"),
    SPEC_TYPE(5, "specType", "规格类型"),
    SALE_PRICE(6, "salePrice", "售价"),
    TAG_PRICE(7, "tagPrice", "吊牌价"),
    IS_GIFT(8, "isGift", "是否为赠品"),
    SHOPPING_MODE(9, "shoppingMode", "配送方式"),
    COMMISSION_RATE(10, "commissionRate", "分佣百分比"),
    PRICE_TYPE(11, "priceType", "价格类型"),
    SORT(12, "sort", "排序值"),
    LIMITATION(13, "limitation", "限购数量")
    ;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 导入模板id
     */
    private Integer id;

    /**
     * 导入模板字段名
     */
    private String field;

    /**
     * 导入模板字段注释
     */
    private String note;

    GoodsExportTempleEnum (Integer id, String field, String note){
        this.id=id;
        this.field=field;
        this.note=note;
    }

    /**
     * Any exception from ExportTempleUtil.transfer is passed on to the caller unchanged.
     */
    public static ExportTempleHelp getExportTempleHelp() throws Exception {
        return ExportTempleUtil.transfer(GoodsExportTempleEnum.class);
    }
}

/*
 * Columns of the product SKU import template, with ids from 0 to 9 in declaration order. The first
 * column, goodsNo, ties each SKU row to a product. getExportTempleHelp passes this enum's class to
 * ExportTempleUtil.transfer and returns the resulting ExportTempleHelp.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import com.lanlania.fastboot.quatatec.utils.admin.ExportTempleUtil;

/**
 * 商品sku导入模板字段
 **/

public enum SkusExportTempleEnum {
    GOODS_NO(0,"goodsNo","商品编号"),
    SKU_NO(1,"skuNo","商品SKU编号"),
    SKU_NAME(2,"skuName","商品SKU名称"),
    COLOR(3,"color","颜色"),
    SIZE(4,"size","尺码"),
    SALE_PRICE(5,"salePrice","售价"),
    TAG_PRICE(6,"tagPrice","吊牌价"),
    STOCK(7,"stock","库存"),
    /**
     * The notes state the units, cubic metres for volume and kilograms for weight, so the headers
     * tell users the expected unit.
     */
    VOLUME(8,"volume","体积(m³)"),
    WEIGHT(9,"weight","重量(kg)"),
    ;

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

    SkusExportTempleEnum(Integer id,String field,String note){
        this.id=id;
        this.field=field;
        this.note=note;
    }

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
     * Follows the same pattern as GoodsExportTempleEnum and differs only in the enum class it
     * passes; exceptions reach the caller.
     */
    public static ExportTempleHelp getExportTempleHelp() throws Exception {
        return ExportTempleUtil.transfer(SkusExportTempleEnum.class);
    }
}

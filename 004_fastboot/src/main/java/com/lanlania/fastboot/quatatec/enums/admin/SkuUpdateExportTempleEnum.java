/*
 * Describes the five columns of the SKU price and stock Excel template, each constant pairing a
 * column index, a field name and a Chinese header text. getExportTempleHelp passes the whole enum
 * class to ExportTempleUtil.transfer and returns its result.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import com.lanlania.fastboot.quatatec.utils.admin.ExportTempleUtil;

/**
 * 商品价格库存模板excel
 */
public enum SkuUpdateExportTempleEnum {

    /**
     * Ids run 0 to 4 in declaration order, so each id equals the constant's ordinal().
     */
    MERCHATE_CODE(0, "merchantCode", "商城编号"),
    GOODS_SKU_NO(1, "skuNo", "商品SKU编号"),
    SALE_PRICE(2, "salePrice", "售价"),
    TAG_PRICE(3, "tagPrice", "吊牌价"),
    STOCK(4, "stock", "库存");

    private Integer id;
    private String field;
    private String note;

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

    SkuUpdateExportTempleEnum(Integer id, String field, String note) {
        this.id = id;
        this.field = field;
        this.note = note;
    }

    public static ExportTempleHelp getExportTempleHelp() throws Exception{
        return ExportTempleUtil.transfer(SkuUpdateExportTempleEnum.class);
    }
}

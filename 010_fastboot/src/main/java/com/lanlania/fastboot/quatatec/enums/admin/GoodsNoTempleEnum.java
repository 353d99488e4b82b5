/*
 * Describes the single column of the goods-number import template (id 0, field goodsNo, with a
 * note). getExportTempleHelp builds the template from this enum's class.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import com.lanlania.fastboot.quatatec.utils.admin.ExportTempleUtil;

/**
 * 商品编码导入模板字段
 */
public enum GoodsNoTempleEnum {

    GOODS_NO(0, "goodsNo", "商品编号");

    private Integer id;
    private String field;
    private String note;

    GoodsNoTempleEnum(Integer id, String field, String note) {
        this.id = id;
        this.field = field;
        this.note = note;
    }

    public Integer getId() {
        return id;
    }

    public String getField() {
        return field;
    }

    public String getNote() {
        return note;
    }

    /**
     * 由本枚举的常量生成导出模板
     */
    public static ExportTempleHelp getExportTempleHelp() throws Exception {
        // Passes GoodsNoTempleEnum.class to ExportTempleUtil.transfer, so new constants show up
        // without changing this method; exceptions propagate.
        return ExportTempleUtil.transfer(GoodsNoTempleEnum.class);
    }
}

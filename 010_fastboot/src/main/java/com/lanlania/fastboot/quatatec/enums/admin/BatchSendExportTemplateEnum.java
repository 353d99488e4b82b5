/*
 * Describes the columns of the batch shipping import template, each with an id, a field name and a
 * display note. getExportTempleHelp hands this enum's class to ExportTempleUtil.transfer to build
 * the template.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

import com.lanlania.fastboot.quatatec.utils.admin.ExportTempleUtil;

/**
 * 批量发货导入模板字段（id 从 0 依次排列）
 */
public enum BatchSendExportTemplateEnum {

    /**
     * The ids run 0, 1, 2 in declaration order; keep them contiguous when adding a column.
     */
    ORDER_NO(0, "orderNo", "订单编号"),
    SHIPPING_VENDOR(1, "shippingVendor", "物流公司"),
    SHIPPING_NO(2, "shippingNo", "物流单号");

    private Integer id;
    private String field;
    private String note;

    BatchSendExportTemplateEnum(Integer id, String field, String note) {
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
        // Passes the enum's own Class, so the result covers whatever constants are declared; any
        // exception from transfer propagates to the caller.
        return ExportTempleUtil.transfer(BatchSendExportTemplateEnum.class);
    }
}

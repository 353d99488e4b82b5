/*
 * File names of the downloadable import templates, all in .xls format. getName returns a name such
 * as 商品SKU导入模板.xls for SKUS_EXPORT_TEMPLE.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

/**
 * 导出模板的名字
 **/

public enum ExportTempleNameEnum {
    GOODS_EXPORT_TEMPLE ("商品款号导入模板.xls"),
    SKUS_EXPORT_TEMPLE("商品SKU导入模板.xls"),
    GOODS_NO_TEMPLE("商品编码导入模板.xls"),
    BATCH_SEND_TEMPLE("批量发货导入模板.xls"),
    ;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    ExportTempleNameEnum(String name) {
        this.name=name;
    }
}

/*
 * Fixed list of merchant sync categories. Each constant pairs a numeric type from 1 to 13, one per
 * constant, with a code equal to the constant's own name and a display description.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum MerchantSyncEnum {
    IndexSubject(1, "IndexSubject", "“店铺装修"),
    NavigationButton(2, "NavigationButton", "悬浮按钮设置"),
    IndexTheme(3, "IndexTheme", "专题"),
    GoodsClassify(4, "GoodsClassify", "分类管理"),
    GoodsTag(5, "GoodsTag", "标签"),
    GoodsServiceDesc(6, "GoodsServiceDesc", "服务说明"),
    GoodsPro(7, "GoodsPro", "属性"),
    GoodsSpec(8, "GoodsSpec", "规格"),
    GoodsGroupClass(9, "GoodsGroupClass", "商品分组"),
    Express(10, "Express", "同步运费"),
    Logistics(11, "Logistics", "快递公司"),
    Config(12, "Config", "系统设置"),
    GoodsBrand(13, "GoodsBrand", "品牌商");
    private Integer type;
    private String code;
    private String desc;

    public Integer getType() {
        return type;
    }

    /**
     * Setters change the single shared constant for the whole JVM, so a call here alters what
     * every later caller of getType, getCode or getDesc sees.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    MerchantSyncEnum(Integer type, String code, String desc) {
        this.type = type;
        this.code = code;
        this.desc = desc;
    }


}

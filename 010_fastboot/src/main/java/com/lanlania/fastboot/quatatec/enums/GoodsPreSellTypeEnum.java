/*
 * Integer code for a product's pre-sale mode; code 1, deposit pre-sale, is the one mode defined
 * here.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商品预售类型
 */
public enum GoodsPreSellTypeEnum {

    PART(1, "定金预售");

    private Integer code;
    private String desc;

    GoodsPreSellTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

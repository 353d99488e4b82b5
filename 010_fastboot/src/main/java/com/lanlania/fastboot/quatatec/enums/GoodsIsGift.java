/*
 * Integer flag value 1 marks a product as a gift; GoodsIsPresent carries the same code and label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商品是否为赠品
 */
public enum GoodsIsGift {

    GIFT(1, "赠品");

    private Integer code;
    private String desc;

    GoodsIsGift(Integer code, String desc) {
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

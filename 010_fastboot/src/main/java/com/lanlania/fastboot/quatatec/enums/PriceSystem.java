/*
 * Integer code for how a product is priced: 0 in cash, 1 in points.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商品价格体系
 */
public enum PriceSystem {

    MONEY(0, "现金"),
    INTEGRAL(1, "积分");

    private Integer code;
    private String desc;

    PriceSystem(Integer code, String desc) {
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

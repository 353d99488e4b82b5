/*
 * Integer flag for whether an item can be sold right now: 0 not for sale, 1 for sale.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 当前是否可售
 */
public enum SaleFlagEnum {

    NOT_FOR_SALE(0, "不可售"),
    FOR_SALE(1, "可售");

    private Integer code;
    private String desc;

    SaleFlagEnum(Integer code, String desc) {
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

/*
 * Integer code for how an order gets signed for; code 1 means signed automatically.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单签收方式
 */
public enum SigningMethodEnum {

    AUTOMATIC(1, "自动签收");

    private Integer code;
    private String desc;

    SigningMethodEnum(Integer code, String desc) {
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

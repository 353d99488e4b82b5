/*
 * Integer type of an order push record: ordinary orders (1), refund orders (2), points orders (3)
 * and points refund orders (4).
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单推送记录类型
 */
public enum SendOrderMsgRecordTypeEnum {

    ORDER(1, "订单"),
    REFUND_ORDER(2, "退单"),
    INTEGER_ORDER(3, "积分订单"),
    INTEGER_REFUND_ORDER(4, "积分退单");

    private Integer code;
    private String desc;

    SendOrderMsgRecordTypeEnum(Integer code, String desc) {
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

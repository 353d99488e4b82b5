/*
 * Integer receipt status of an order push record; code 1 means the receipt came back successfully.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单推送记录回执状态
 */
public enum SendOrderMsgRecordReceiptStatusEnum {

    SUCCESS(1, "回执成功");

    private Integer code;
    private String desc;

    SendOrderMsgRecordReceiptStatusEnum(Integer code, String desc) {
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

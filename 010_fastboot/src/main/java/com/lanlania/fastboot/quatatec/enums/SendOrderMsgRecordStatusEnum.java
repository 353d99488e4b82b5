/*
 * Integer status of an order push record; code 0 means waiting to be pushed and is the only state
 * declared.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单推送记录状态
 */
public enum SendOrderMsgRecordStatusEnum {

    CREATE(0, "待推送");

    private Integer code;
    private String desc;

    SendOrderMsgRecordStatusEnum(Integer code, String desc) {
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

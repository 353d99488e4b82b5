/*
 * Gives after-sale appointment states an integer code and a description; only codes 2 and 3 are
 * defined, so no constant carries code 0 or 1.
 */
package com.lanlania.fastboot.quatatec.enums.userapplyrefund;

/**
 * 售后预约状态
 */
public enum AppointmentStatusEnum {

    FINISH(2, "已完成"),
    CANCEL(3, "已取消");

    private Integer code;
    private String desc;

    AppointmentStatusEnum(Integer code, String desc) {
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

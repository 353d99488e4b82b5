/*
 * Maps an integer appointment application-time code to a time window and its Chinese label, with
 * NONE standing for any code that is not defined.
 */
package com.lanlania.fastboot.quatatec.enums.userapplyrefund;

/**
 * 申请时间: 0: 一周内；1：两周内；2：一个月内；3：三个月内
 */
public enum AppointmentApplyTimeEnum {
    /**
     * NONE is the fallback returned by getEnumByCode, so callers test for it instead of checking
     * for null.
     */
    NONE(-1,""),
    ONE_WEEK(0, "一周内"),
    TWO_WEEK(1, "两周内"),
    ONE_MONTH(2, "一个月内"),
    THREE_MONTH(3, "三个月内");

    private Integer code;
    private String desc;

    AppointmentApplyTimeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order; a null or unknown code such as 7 matches nothing and
     * yields NONE.
     */
    public static AppointmentApplyTimeEnum getEnumByCode(Integer code){
        for (AppointmentApplyTimeEnum enums : AppointmentApplyTimeEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }
        return NONE;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

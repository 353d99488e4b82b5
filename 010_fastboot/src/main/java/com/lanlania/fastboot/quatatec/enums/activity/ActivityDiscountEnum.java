/*
 * Pairs the numeric code 100 with the message that the activity id must not be empty, for the
 * limited-time discount activity.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

/**
 * 限时折扣活动提示信息
 */
public enum ActivityDiscountEnum {

    EROOR_PARAMETER_ID_NULL(100, "活动id不能为空");

    private Integer code;
    private String message;

    ActivityDiscountEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

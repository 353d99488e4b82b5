/*
 * Holds Boolean.TRUE as a marketing activity's enabled state; compare it with equals, since a
 * column may be null.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

/**
 * 营销活动启用状态
 */
public enum ActivityStatusEnum {

    ON(Boolean.TRUE, "启用");

    private Boolean code;
    private String desc;

    ActivityStatusEnum(Boolean code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Boolean getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

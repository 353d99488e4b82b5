/*
 * Integer pickup-range code; code 1 limits pickup to within some kilometres of the serving store
 * and is the only constant declared.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 到店自提范围（1几公里内 2全国范围）
 */
public enum SelfMentionRange {

    SERVICE_STORE(1, "服务门店几公里内");

    private Integer code;
    private String desc;

    SelfMentionRange(Integer code, String desc) {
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

/*
 * Maps each payment-gateway merchant sync state to an integer code and a description;
 * UNSYNCHRONIZED, code 0, is the only state defined.
 */
package com.lanlania.fastboot.quatatec.enums.paygateway;

/**
 * 支付网关商户同步状态
 */
public enum PayGatewaySyncStatusEnum {

    UNSYNCHRONIZED(0, "未同步");

    private Integer code;
    private String desc;

    PayGatewaySyncStatusEnum(Integer code, String desc) {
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

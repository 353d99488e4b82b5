/*
 * String status code "0" marks an activity order as in progress; compare it with equals, not with
 * the int 0.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 营销活动订单状态
 */
public enum MarketOrderStatusEnum {

    GOING("0", "进行中");

    private String code;
    private String desc;

    MarketOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

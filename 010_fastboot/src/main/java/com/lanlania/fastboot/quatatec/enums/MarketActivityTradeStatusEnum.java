/*
 * Integer trade status of an activity order; code 1 means paid and is the single status declared.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 营销活动订单交易状态
 */
public enum MarketActivityTradeStatusEnum {

    PAY_SUCCESS(1, "已支付");

    private Integer code;
    private String desc;

    MarketActivityTradeStatusEnum(Integer code, String desc) {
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

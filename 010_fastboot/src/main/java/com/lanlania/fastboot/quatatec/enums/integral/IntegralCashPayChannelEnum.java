/*
 * Integer code for the cash part of a points-store payment: 0 no cash paid, 1 WeChat Pay, 2
 * UnionPay.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分商城现金支付渠道
 */
public enum IntegralCashPayChannelEnum {

    NO_CASH_PAY(0, "无现金支付"),
    WECHAT_PAY(1, "微信支付"),
    UNION_PAY(2, "银联支付");

    private Integer code;
    private String desc;

    IntegralCashPayChannelEnum(Integer code, String desc) {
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

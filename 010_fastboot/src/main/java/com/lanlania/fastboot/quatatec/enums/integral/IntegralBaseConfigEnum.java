/*
 * Maps configuration keys to their descriptions; each key string equals its constant name, here
 * the UnionPay payment and refund callback address entries.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

public enum IntegralBaseConfigEnum {
    PAY_GATEWAY_CHANNEL_UNION_NOTIFY("PAY_GATEWAY_CHANNEL_UNION_NOTIFY","支付平台银联支付回调地址"),
    PAY_GATEWAY_CHANNEL_UNION_REFUND_NOTIFY("PAY_GATEWAY_CHANNEL_UNION_REFUND_NOTIFY","支付平台银联退款回调地址"),

    ;
    private String key;

    private String desc;

    IntegralBaseConfigEnum(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Integer payment status of one pre-sale payment stage: 0 not paid and 1 paid successfully, each
 * with a message.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 预售订单分段支付状态
 */
public enum OrderPreSellPayStatusEnum {

    NONE(0, "未支付"),
    SUCCESS(1, "支付成功");

    private Integer code;
    private String message;

    OrderPreSellPayStatusEnum(Integer code, String message) {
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

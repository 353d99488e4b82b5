/*
 * Integer refund status of a pre-sale payment stage; code 1, the only constant, means the refund
 * succeeded.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 预售订单分段退款状态
 */
public enum OrderPreSellRefundStatusEnum {

    SUCCESS(1, "退款成功");

    private Integer code;
    private String message;

    OrderPreSellRefundStatusEnum(Integer code, String message) {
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

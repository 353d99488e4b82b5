/*
 * Integer payment status of an order, each value with a label.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 订单支付状态 0待支付 1已支付 2已取消 -1已退款
 */
public enum PayOrderStatusEnum {

    WAIT_PAY(0, "待支付"),
    PAY_SUCCESS(1, "已支付"),
    PAY_CANCEL(2, "已取消"),
    /**
     * Refund uses -1, outside the 0 to 2 run, so a check such as code >= 0 leaves refunded orders
     * out.
     */
    PAY_REFUND(-1, "已退款");

    private Integer code;
    private String desc;

    PayOrderStatusEnum(Integer code, String desc) {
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

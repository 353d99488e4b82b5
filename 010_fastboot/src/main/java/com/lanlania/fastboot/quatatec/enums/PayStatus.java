/*
 * Integer payment status carried in an order event, read through getPayStatus: 0 unpaid, 1 paid.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单事件中的支付状态
 */
public enum PayStatus {

    UN_PAY(0, "未支付"),
    PAY_SUCCESS(1, "已支付");

    private Integer payStatus;
    private String desc;

    PayStatus(Integer payStatus, String desc) {
        this.payStatus = payStatus;
        this.desc = desc;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Integer refund status of an order push record: 1 refund in progress, 2 refund finished.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单推送记录退款状态
 */
public enum SendOrderMsgRecordRefundStatusEnum {

    BEGIN(1, "退款中"),
    SUCCESS(2, "退款完成");

    private Integer code;
    private String desc;

    SendOrderMsgRecordRefundStatusEnum(Integer code, String desc) {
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

/*
 * Integer answers for a pickup order's second refund choice: 1 accept, 2 reject, each with a
 * label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 自提订单第二次选择的退款方式
 */
public enum SelfMentionRefundSecondTypeEnum {

    ACCEPT(1, "同意"),
    REJECT(2, "拒绝");

    private Integer code;
    private String desc;

    SelfMentionRefundSecondTypeEnum(Integer code, String desc) {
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

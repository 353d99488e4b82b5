/*
 * String codes for how a points order is delivered, each with a label.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分订单配送方式（订单 orderType 存其值：0寄货到家 1寄货到店；商品配送方式 2 为顾客自选）
 */
public enum IntegralOrderTypeEnum {

    MAIL("0", "快递邮寄"),
    RAISING("1", "门店自提"),
    OPTIONAL("2", "邮寄或自提可选");

    /**
     * Codes are Strings, so a stored "1" matches RAISING only through equals on getCode().
     */
    private String code;
    private String desc;

    IntegralOrderTypeEnum(String code, String desc) {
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

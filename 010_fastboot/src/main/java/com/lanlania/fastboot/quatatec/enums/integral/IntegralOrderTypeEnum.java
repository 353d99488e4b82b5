package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分订单类型(配送方式)
 */
public enum IntegralOrderTypeEnum {

    MAIL(1, "快递邮寄"),
    RAISING(2, "门店自提"),
    OPTIONAL(3, "邮寄或自提可选");

    private Integer code;
    private String desc;

    IntegralOrderTypeEnum(Integer code, String desc) {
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

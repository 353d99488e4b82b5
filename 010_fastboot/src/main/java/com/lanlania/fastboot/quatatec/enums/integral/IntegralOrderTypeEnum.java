package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分订单类型(配送方式)
 */
public enum IntegralOrderTypeEnum {

    MAIL("0", "快递邮寄"),
    RAISING("1", "门店自提"),
    OPTIONAL("2", "邮寄或自提可选");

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

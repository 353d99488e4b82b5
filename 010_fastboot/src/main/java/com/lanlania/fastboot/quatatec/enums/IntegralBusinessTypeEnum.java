/*
 * Integer businessType code 37 tags a points change caused by commission, together with its
 * display label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 积分变更业务类型(businessType)
 */
public enum IntegralBusinessTypeEnum {

    COMMISSION_INTEGRAL_BUSINESS_TYPE(37, "佣金积分");

    private Integer code;
    private String desc;

    IntegralBusinessTypeEnum(Integer code, String desc) {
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

/*
 * String codes for how goods reach the buyer, each with a label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 配送方式(商品、订单的 shippingMode 存其数值：0寄货到家 1顾客自提 2顾客自选)
 */
public enum ShippingModeEnum {

    LOGISTICS("0", "寄货到家"),
    SELF_MENTION("1", "顾客自提"),
    OPTIONAL("2", "顾客自选");

    /**
     * The code is a String, so a stored shippingMode of "1" matches SELF_MENTION only through
     * equals on the String code.
     */
    private String code;
    private String desc;

    ShippingModeEnum(String code, String desc) {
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

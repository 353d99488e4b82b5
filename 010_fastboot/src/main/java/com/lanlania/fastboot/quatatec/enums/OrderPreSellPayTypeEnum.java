/*
 * Integer code for which stage of a deposit pre-sale a payment covers: 1 the deposit, 2 the final
 * balance.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 预售订单支付类型
 */
public enum OrderPreSellPayTypeEnum {

    PART_PAY_PORTION(1, "定金预售-定金"),
    PART_PAY_ALL(2, "定金预售-尾款");

    private Integer code;
    private String message;

    OrderPreSellPayTypeEnum(Integer code, String message) {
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

/*
 * Lists the stages of a deposit presale order as Integer codes 0 to 3 with messages; with no
 * setters, the values cannot change after creation.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 预售订单
 */
public enum  OrderPreSellStatusEnum {
    NONE(0,"默认值,不做任何操作"),
    PART_DEFAULT(1,"定金预售默认值"),
    PART_PAY_PORTION(2,"付定金"),
    PART_PAY_ALL(3,"付尾款");

    private Integer code;
    private String message;


    OrderPreSellStatusEnum(Integer code, String message) {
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

/*
 * Order activity kinds, each an Integer code with a label; getNameByCode turns a stored code back
 * into its constant.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 订单活动类型(订单 ordersActivityType 存其 code 的字符串)
 */
public enum OrderActivityTypeEnum {

    PT(0, "普通订单"),
    KJ(1, "砍价订单"),
    PIT(2, "拼团订单"),
    MS(4, "秒杀订单"),
    /**
     * The codes do not follow declaration order (ZB is 3, MS is 4), so neither ordinal() nor a
     * constant's position in values() equals its code.
     */
    ZB(3, "直播订单"),
    YS(5, "预售订单"),
    CB(6, "组合购订单"),
    STAFF_AGENT(7, "导购代下单");

    private Integer code;
    private String desc;

    OrderActivityTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按类型值查找，没有匹配时返回 null
     */
    public static OrderActivityTypeEnum getNameByCode(Integer code) {
        // value.code is never null, so equals with a null argument is false and the method returns
        // null; for example, getNameByCode(3) gives ZB.
        for (OrderActivityTypeEnum value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}

/*
 * Lists three price types of points goods (points only, cash only, points plus cash), keyed by
 * String codes "0", "1" and "2" with Chinese descriptions.
 */
package com.lanlania.fastboot.quatatec.enums.skyworth;

/**
 * 说明: 积分商品价格类型
 */
public enum IntegralGoodsPriceTypeEnum {

    /**
     * 积分的价格类型
     */
    INTEGRAL("0","积分价"),
    CASH("1","现金价"),
    INTEGRAL_AND_CASH("2","积分+现金价");

    /**
     * 积分商品的价格类型
     */
    private String type;
    /**
     * 类型的描述
     */
    private String desc;

    IntegralGoodsPriceTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matches by string equality on the type code; an unknown or null type returns null.
     */
    public static IntegralGoodsPriceTypeEnum getByType(String type){
        for (IntegralGoodsPriceTypeEnum value : IntegralGoodsPriceTypeEnum.values()) {
            if(value.getType().equals(type)){
                return value;
            }
        }
        return null;
    }
}

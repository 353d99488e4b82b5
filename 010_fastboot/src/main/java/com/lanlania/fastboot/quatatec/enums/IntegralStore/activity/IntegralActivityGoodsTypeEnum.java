/*
 * Integer codes for what a points-activity item is: 1 a physical product, 2 a coupon;
 * IntegralGoodsTypeEnum uses the same codes.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.activity;

/**
 * 积分活动商品类型
 */
public enum IntegralActivityGoodsTypeEnum {

    GOODS(1, "实物商品"),
    COUPON(2, "优惠券");

    private Integer code;
    private String desc;

    IntegralActivityGoodsTypeEnum(Integer code, String desc) {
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

/*
 * Integer codes for a points-store product kind: 1 physical goods, 2 coupon, matching
 * IntegralActivityGoodsTypeEnum value for value.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.goods;

/**
 * 积分商品类型
 */
public enum IntegralGoodsTypeEnum {

    GOODS(1, "实物商品"),
    COUPON(2, "优惠券");

    private Integer code;
    private String desc;

    IntegralGoodsTypeEnum(Integer code, String desc) {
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

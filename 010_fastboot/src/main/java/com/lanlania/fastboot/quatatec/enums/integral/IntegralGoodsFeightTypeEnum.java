/*
 * Integer code for how a points product is charged for shipping: 1 one flat fee, 2 a shipping-fee
 * template.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分商品运费类型
 */
public enum IntegralGoodsFeightTypeEnum {

    FREIGHT(1, "统一运费"),
    TEMPLATE(2, "运费模板");

    private Integer code;
    private String desc;

    IntegralGoodsFeightTypeEnum(Integer code, String desc) {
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

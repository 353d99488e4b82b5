/*
 * Integer code for a cart action: 1 adds a product to the cart and 2 removes it; CollectTypeEnum
 * uses the same numbers for favorites.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 加购操作类型
 */
public enum PurchasedTypeEnum {

    ADD(1, "加入购物车"),
    DEL(2, "移出购物车");

    private Integer code;
    private String desc;

    PurchasedTypeEnum(Integer code, String desc) {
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

/*
 * Integer codes for what was done to a shared product: 1 and 2 add or remove a favorite, 3 and 4
 * add to or remove from the cart.
 */
package com.lanlania.fastboot.quatatec.enums.enterprise;

/**
 * 分享商品被操作的类型（推送企微）
 */
public enum ShareGoodsOperatorEnum {

    COLLECT_ADD(1, "收藏商品"),
    COLLECT_DEL(2, "取消收藏商品"),
    PURCHASED_ADD(3, "加入购物车"),
    PURCHASED_DEL(4, "移出购物车");

    private Integer code;
    private String desc;

    ShareGoodsOperatorEnum(Integer code, String desc) {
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

/*
 * Integer codes for a product-favorite action: 1 adds the product to favorites and 2 removes it.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商品收藏操作类型
 */
public enum CollectTypeEnum {

    ADD(1, "收藏"),
    DEL(2, "取消收藏");

    /**
     * Boxed Integer, so compare it with equals rather than ==.
     */
    private Integer code;
    private String desc;

    CollectTypeEnum(Integer code, String desc) {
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

/*
 * String source of a points-product query, telling the admin back end ("pc") apart from the mini
 * program ("wx").
 */
package com.lanlania.fastboot.quatatec.enums.integral;

/**
 * 积分商品查询来源
 */
public enum IntegralGoodsSearchFormTypeEnum {

    pc("pc", "管理后台"),
    wx("wx", "小程序");

    private String type;
    private String desc;

    IntegralGoodsSearchFormTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Byte code for the coupon's product scope; code 2 (partial applicability) is the only constant
 * declared.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 优惠券适用商品类型：1-全部适用，2-部分适用
 */
public enum ApplianceCommodityTypeEnum {

    PART((byte) 2, "部分适用");

    /**
     * Byte, so compare it with a column's Byte using equals.
     */
    private Byte code;
    private String desc;

    ApplianceCommodityTypeEnum(Byte code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Byte getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

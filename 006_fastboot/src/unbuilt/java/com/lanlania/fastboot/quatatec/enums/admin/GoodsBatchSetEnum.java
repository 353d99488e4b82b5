/*
 * Holds batch goods-setting validation messages and shipping mode values in one enum. Every error
 * constant shares code 100, so the code alone cannot tell errors apart. LOGISTICS, SELF_MENTION
 * and OPTIONAL carry codes 0, 1 and 2.
 */
package com.lanlania.fastboot.quatatec.enums.admin;

/*
 * 商品批量设置枚举
 */
public enum GoodsBatchSetEnum {
    ERROR_PARAMETER_MERCHANTID_NULL(100, "商户ID为空", "商户ID"),

    ERROR_PARAMETER_GOODSID_NULL(100, "商品IDS为空", "商品IDS"),

    ERROR_PARAMETER_SHIPPINGMODE_NULL(100, "配送方式为空", "配送方式"),

    ERROR_PARAMETER_SHIPPINGMODE_TYPE(100, "配送方式不存在", "配送方式"),

    LOGISTICS(0, "寄货到家"),

    SELF_MENTION(1, "顾客自提"),

    OPTIONAL(2, "顾客自选"),

    ERROR_PARAMETER_DESCRIPTION(100, "修改所需服务信息为空", "修改所需服务信息"),

    ERROR_PARAMETER_LONG(100, "所选服务说明最多5个", "所选服务说明"),

    ERROR_PARAMETER_PROP_NULL(100, "商品属性为空", "属性"),

    ERROR_BRAND_NULL(100, "品牌ID为空", "属性"),

    ERROR_CHANNELTYPE_NULL(100, "交易渠道为空", "属性");



    private Integer code;
    private String message;
    private String dec;

    GoodsBatchSetEnum(Integer code, String message, String dec) {
        this.code = code;
        this.message = message;
        this.dec = dec;
    }

    /**
     * Used by the three shipping constants, which leaves dec null for them, so getDec returns null
     * there.
     */
    GoodsBatchSetEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDec() {
        return dec;
    }


}

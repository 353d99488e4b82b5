/*
 * Pairs a field label with the tip shown when that field is empty; merchant ID is the only entry.
 */
package com.lanlania.fastboot.quatatec.enums.common;

public enum CommonTipsEnum {


    MERCHANT_ID("商户ID","商户ID不可为空"),

    ;

    private String desc;

    private String tips;

    CommonTipsEnum(String desc, String tips) {
        this.desc = desc;
        this.tips = tips;
    }


    public String getDesc() {
        return desc;
    }

    public String getTips() {
        return tips;
    }
}

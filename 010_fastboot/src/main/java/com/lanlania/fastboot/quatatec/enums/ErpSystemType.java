/*
 * Names the ERP system a merchant uses; E3, the single constant, carries the string code "E3" and
 * a display label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商户所用的ERP系统
 */
public enum ErpSystemType {

    E3("E3", "百胜E3");

    private String code;
    private String desc;

    ErpSystemType(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Maps the yes/no business flag onto Integer codes 0 (NO) and 1 (YES); the code field is public
 * and not final.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 业务是否枚举
 *
 */
public enum WhetherEnum {
    /**
     * 否--0 是--1
     */
    NO(0),
    YES(1),;

    public Integer code;

    WhetherEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}

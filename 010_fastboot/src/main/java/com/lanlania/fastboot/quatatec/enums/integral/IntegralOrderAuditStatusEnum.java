/*
 * Holds the two audit requirements for points orders, keyed by String codes "0" (no audit needed)
 * and "1" (audit needed), so callers compare with strings, not integers.
 */
package com.lanlania.fastboot.quatatec.enums.integral;

public enum  IntegralOrderAuditStatusEnum {
    /**
     * 审核状态
     */
    UNNECESSARY_AUDIT("0","不需要审核"),
    NECESSARY_AUDIT("1","需要审核");
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    IntegralOrderAuditStatusEnum(){}
    IntegralOrderAuditStatusEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }
}

/*
 * Maps the changeType value of a points or balance change to ADD or REDUCE, and back again.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 会员积分、余额变更类型（changeType 1:扣减 2:增加）
 */
public enum OperationTypeEnum {

    ADD(2, "增加"),
    REDUCE(1, "扣减");

    private int code;
    private String msg;

    OperationTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 按类型值查找，没有匹配时返回 null
     */
    public static OperationTypeEnum getOperationTypeEnum(int code) {
        // The method scans both constants with a primitive int compare, so no null can reach it.
        // For example, getOperationTypeEnum(1) returns REDUCE and getOperationTypeEnum(3) returns
        // null.
        for (OperationTypeEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}

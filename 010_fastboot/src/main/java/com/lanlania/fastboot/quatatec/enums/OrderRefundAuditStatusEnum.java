/*
 * Byte audit status of an after-sale order: 0 waiting, 1 approved, 2 rejected; getByType maps a
 * stored Byte back to its constant.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 售后单审核状态
 */
public enum OrderRefundAuditStatusEnum {

    STAND((byte) 0, "待审核"),
    SUCCESS((byte) 1, "审核通过"),
    FAILED((byte) 2, "审核驳回");

    private Byte type;
    private String msg;

    OrderRefundAuditStatusEnum(Byte type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public Byte getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 按状态值查找，没有匹配时返回 null
     */
    public static OrderRefundAuditStatusEnum getByType(Byte type) {
        for (OrderRefundAuditStatusEnum value : values()) {
            // Byte.equals matches only a Byte of equal value, so a null type or a value such as 3
            // falls through to null, which callers must handle.
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }
}

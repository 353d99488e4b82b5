package com.lanlania.fastboot.quatatec.enums;

/**
 * 售后单审核状态
 */
public enum OrderRefundAuditStatusEnum {

    STAND(0, "待审核"),
    SUCCESS(1, "审核通过"),
    FAILED(2, "审核驳回");

    private Integer type;
    private String msg;

    OrderRefundAuditStatusEnum(Integer type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public Integer getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 按状态值查找，没有匹配时返回 null
     */
    public static OrderRefundAuditStatusEnum getByType(Integer type) {
        for (OrderRefundAuditStatusEnum value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }
}

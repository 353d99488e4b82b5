/*
 * Defines four repeat rules for a schedule (daily, weekly, monthly, custom dates), coded 0 to 3
 * with Chinese labels, and resolves a stored code back to its constant.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 周期规则
 *
 */
public enum PeriodRuleEnum {
    DAY(0, "每天"),

    WEEK(1, "每周"),

    MONTH(2, "每月"),

    CUSTOMIZE(3, "自定义日期");

    private final Integer code;
    private final String message;

    PeriodRuleEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear search using equals; a null or unknown code returns null, so callers must check the
     * result.
     */
    public static PeriodRuleEnum getByCode(Integer code) {
        for (PeriodRuleEnum value : PeriodRuleEnum.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Integer schedule kind of a flash-sale activity; getByCode maps a stored code back to its
 * constant.
 */
package com.lanlania.fastboot.quatatec.enums.newseckill;

/**
 * 秒杀活动类型 0每日 1每周 2每月 3自定义日期
 */
public enum SeckillActivityType {

    DAY(0, "每日"),
    WEEK(1, "每周"),
    MONTH(2, "每月"),
    CUSTOMIZE(3, "自定义日期");

    private Integer code;
    private String desc;

    SeckillActivityType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按类型值查找，没有匹配时返回 null
     */
    public static SeckillActivityType getByCode(Integer code) {
        // A linear scan with equals on the non-null constant code: getByCode(2) returns MONTH,
        // while null or 4 returns null, which callers must check before use.
        for (SeckillActivityType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}

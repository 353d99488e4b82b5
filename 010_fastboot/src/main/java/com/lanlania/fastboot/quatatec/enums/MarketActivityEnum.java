/*
 * Marketing activity kinds, each with an Integer type value, a string code and a label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 营销活动类型：type 为活动类型值，code 为活动编号前缀
 */
public enum MarketActivityEnum {

    KJHD(0, "KJHD", "砍价活动"),
    PTHD(1, "PTHD", "拼团活动"),
    /**
     * SEC_KILL has type 2 and code "MSHD", so its constant name differs from its code; look it up
     * by getCode or getType, not by name().
     */
    SEC_KILL(2, "MSHD", "秒杀活动");

    private Integer type;
    private String code;
    private String desc;

    MarketActivityEnum(Integer type, String code, String desc) {
        this.type = type;
        this.code = code;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

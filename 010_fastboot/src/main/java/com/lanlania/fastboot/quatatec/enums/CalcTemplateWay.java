/*
 * Constant codes for a shipping-fee template's settings, each with an int value and a label.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 运费模板计算方式。SELLER 对应模板的运费承担方(freight)，其余对应计价方式(valuation)
 */
public enum CalcTemplateWay {

    /**
     * Shares value 1 with NUMBER_OF_PACKAGES, so a reverse lookup by value alone cannot tell the
     * two apart.
     */
    SELLER(1, "卖家承担运费"),
    NUMBER_OF_PACKAGES(1, "按件数"),
    WEIGHT(2, "按重量"),
    VOLUME(3, "按体积");

    private int value;
    private String desc;

    CalcTemplateWay(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}

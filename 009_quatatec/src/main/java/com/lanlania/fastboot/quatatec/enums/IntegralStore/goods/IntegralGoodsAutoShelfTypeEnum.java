/*
 * Lists the kinds of scheduled timers for automatically putting integral goods on or off the
 * shelf. Each constant pairs an integer code with a label, and getEnumByCode maps a stored code
 * back to its constant.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.goods;

/**
 * ClassName: IntegralGoodsAutoShelfTypeEnum
 * Description: 自动上下架类型枚举
 */
public enum  IntegralGoodsAutoShelfTypeEnum {
    NONE(0, "未知"),
    All(1, "全部定时器"),
    UP(2, "上架定时器"),
    DOWN(3, "下架定时器"),
    ;

    IntegralGoodsAutoShelfTypeEnum (Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private  Integer code;
    private  String desc;

    public Integer getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Does a linear scan with Integer.equals. A null or unmatched code, such as 7, returns NONE,
     * so this method never returns null.
     */
    public static IntegralGoodsAutoShelfTypeEnum getEnumByCode(Integer code) {
        for (IntegralGoodsAutoShelfTypeEnum eums : values()) {
            if (eums.getCode().equals(code)) {
                return eums;
            }
        }
        return IntegralGoodsAutoShelfTypeEnum.NONE;
    }
}

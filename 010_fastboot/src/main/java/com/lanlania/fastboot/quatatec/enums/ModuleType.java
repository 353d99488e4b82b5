/*
 * Integer values for a homepage module's kind: 1 is the mall home page and 2 a topic setting.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 首页模块类型
 */
public enum ModuleType {

    SHOP_INDEX(1, "商城首页"),
    SUBJECT_SETTINGS(2, "专题设置");

    private Integer value;
    private String desc;

    ModuleType(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}

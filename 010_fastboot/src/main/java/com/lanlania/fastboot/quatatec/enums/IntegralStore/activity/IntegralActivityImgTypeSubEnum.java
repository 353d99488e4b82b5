/*
 * Lists the link kinds a topic-activity image can carry, each pairing an Integer code from 0 to 4
 * with a Chinese label that the getters expose.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.activity;

/**
 * @desc:   专题活动图标子站链接
 */
public enum IntegralActivityImgTypeSubEnum {
    ALERT(0,"弹窗图"),
    CLASSIFY(1,"站内链接"),
    GOOD(2,"商品编号"),
    ACTIVITY(3,"专题活动"),
    CUSTOMIZE(4,"自定义链接");
    private Integer code;
    private String desc;
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    IntegralActivityImgTypeSubEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;

    }
}

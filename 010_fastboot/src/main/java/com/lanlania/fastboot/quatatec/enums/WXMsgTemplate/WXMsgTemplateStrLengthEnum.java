/*
 * Maximum lengths for WeChat subscription message parameter kinds, keyed by the kind's name.
 */
package com.lanlania.fastboot.quatatec.enums.WXMsgTemplate;

/**
 * 微信订阅消息各类参数的最大长度
 */
public enum WXMsgTemplateStrLengthEnum {

    thing(20, "事物，20个以内字符"),
    character_string(32, "字符串，32位以内数字、字母或符号"),
    phrase(5, "汉字，5个以内");

    /**
     * code holds the maximum length: for example, a thing value of 25 characters exceeds thing's
     * limit of 20.
     */
    private int code;
    private String desc;

    WXMsgTemplateStrLengthEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

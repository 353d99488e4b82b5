/*
 * Integer codes for which subscription message template applies: 1 flash-sale start reminder, 2
 * order placed, 3 order shipped.
 */
package com.lanlania.fastboot.quatatec.enums.WXMsgTemplate;

/**
 * 微信订阅消息模板类型
 */
public enum WXMsgTemplateTypeEnum {

    SECKILL_NOTICE(1, "秒杀开始提醒"),
    ADDORDER_NOTICE(2, "下单成功通知"),
    SENDGOOD_NOTICE(3, "订单发货通知");

    private Integer code;
    private String desc;

    WXMsgTemplateTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

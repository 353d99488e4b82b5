/*
 * Push flags for WeCom order events: first order created, shipped, refunded, and refunded with
 * goods returned. Codes 0 to 3 match the first four codes of PushFlagEnum.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum WxEnterprisePushFlag {

    W_AddORDERFirst (0,"创建订单首单"),
    W_SENDORDER (1, "发货"),
    W_REFUND (2,"退款"),
    W_REFUNDGOODS (3,"退货退款"),

    ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    WxEnterprisePushFlag(Integer pushFlag, String desc){
        this.pushFlag = pushFlag;
        this.desc = desc;

    }

    private String desc;
    private Integer pushFlag;
}

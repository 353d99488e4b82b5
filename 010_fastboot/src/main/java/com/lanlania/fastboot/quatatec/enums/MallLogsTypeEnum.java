/*
 * Type codes for mall log entries, one per kind of push to the offline side: order creation,
 * shipping, refund, and refund with goods return. Each constant pairs an Integer code from 0 to 3
 * with a Chinese label.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum MallLogsTypeEnum {

//  创建订单推送线下
    LOGS_PUSH_OFFLINE_ADD_ORDERS(0,"创建订单推送线下"),

//  发货推送线下
    LOGS_PUSH_OFFLINE_SEND_ORDERS(1,"发货推送线下"),

//  退款推送线下
    LOGS_PUSH_OFFLINE_REFUND(2,"退款推送线下"),

//  退款退货推送线下
    LOGS_PUSH_OFFLINE_REFUND_GOODS(3,"退款退货推送线下"),
    ;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the code read by getType and the label read by getDesc.
     */
    MallLogsTypeEnum (Integer type, String desc){
        this.type = type;
        this.desc = desc;
    }

    private Integer type;
    private String desc;

    MallLogsTypeEnum(){}

}

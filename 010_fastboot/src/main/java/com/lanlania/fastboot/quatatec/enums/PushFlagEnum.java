/*
 * Flags that say which order event is pushed: create, ship, refund, refund with return, pay, or
 * create and pay. Each constant carries an Integer code and a Chinese label.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum PushFlagEnum {

    Add_ORDER(0,"创建订单"),
    SEND_ORDER(1,"发货"),
    REFUND(2,"退款"),
    REFUND_GOODS(3,"退货退款"),
    PAID_ORDERS(4,"订单付款"),
    ADD_PAID_ORDERS(5,"创建订单并付款"),

    /**
     * Code 6 marks an order that is not pushed at all; codes 0 to 5 each name an event.
     */
    DONT_PUSH(6,"不推送"),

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

    PushFlagEnum(Integer pushFlag, String desc){
        this.pushFlag = pushFlag;
        this.desc = desc;

    }

    private String desc;
    private Integer pushFlag;
}

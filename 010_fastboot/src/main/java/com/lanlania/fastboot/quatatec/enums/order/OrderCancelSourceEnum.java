/*
 * Names where an order cancellation came from, an automatic close or a close notified through an
 * interface; both entries hold identical source and description text.
 */
package com.lanlania.fastboot.quatatec.enums.order;

public enum OrderCancelSourceEnum {
    AUTO_CLOSE("订单自动关闭","订单自动关闭"),
    INTERFACE_CLOSE("接口通知关闭","接口通知关闭"),
    ;
    private String source;

    private String desc;

    OrderCancelSourceEnum(String source,String desc) {
        this.source = source;
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }
}

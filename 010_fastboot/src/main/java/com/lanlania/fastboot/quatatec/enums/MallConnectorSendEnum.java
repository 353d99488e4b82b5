/*
 * Integer setting value 1 switches off pushing mall orders to the connector; it is the only
 * constant here.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 商城订单是否推送连接器
 */
public enum MallConnectorSendEnum {

    CLOSE_SEND(1, "关闭推送");

    private Integer code;
    private String desc;

    MallConnectorSendEnum(Integer code, String desc) {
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

/*
 * Push targets for an order event: the connector, a WeCom first-order or non-first-order endpoint,
 * or a mix of these.
 */
package com.lanlania.fastboot.quatatec.enums;

public enum PushToWhereEnum {

    TO_CONNECTOR (0,"推连接器"),
    TO_QIWEI_FIRST_ORDER (1,"推企微首单接口"),
    /**
     * Code 2 means push to everything; codes 3 and 4 pair the connector with one of the WeCom
     * endpoints.
     */
    TO_All (2,"全推"),
    TO_CONNECTOR_AND_FIRST_ORDER_QW (3,"推连接器和企微首单接口"),
    TO_CONNECTOR_AND_NOT_FIRST_ORDER_QW (4,"推连接器和企微非首单接口"),
    TO_QIWEI_NOT_FIRST_ORDER (5,"推企微非首单接口"),
    ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getPushToWhere() {
        return pushToWhere;
    }

    public void setPushToWhere(Integer pushToWhere) {
        this.pushToWhere = pushToWhere;
    }

    /**
     * Codes run from 0 to 5 in declaration order, each with a Chinese label of its target.
     */
    PushToWhereEnum(Integer pushToWhere, String desc){
        this.pushToWhere = pushToWhere;
        this.desc = desc;

    }

    private String desc;
    private Integer pushToWhere;
}

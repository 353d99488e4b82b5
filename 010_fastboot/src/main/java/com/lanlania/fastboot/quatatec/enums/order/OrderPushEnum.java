/*
 * Holds the target code string used when orders are pushed to the ERP.
 */
package com.lanlania.fastboot.quatatec.enums.order;

public enum OrderPushEnum {

    //推送至ERP
    PUSH_ERP_TARGET("TDS");

    private String pushTarget;

    public String getPushTarget() {
        return pushTarget;
    }


    OrderPushEnum(String pushTarget) {
        this.pushTarget = pushTarget;
    }


}

/*
 * Spring application event that carries a batch of commission account log entries to be synced
 * into the CRM as integral points. CommissionIntegralEventListener consumes it and reads the list
 * through the getter.
 */
package com.lanlania.fastboot.quatatec.event.commission;

import com.lanlania.fastboot.quatatec.bo.UserCommissionAccountLogsBo;

import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 佣金积分事件通知
 *
 */
public class CommissionIntegralEvent extends ApplicationEvent {

    /**
     * 同步crm佣金积分
     */
    private List<UserCommissionAccountLogsBo> userCommissionAccountLogsBoList;

    /**
     * With this constructor the list stays null, and the listener treats that as an empty batch
     * and does nothing.
     */
    public CommissionIntegralEvent(Object source) {
        super(source);
    }

    /**
     * The list is kept by reference, so changes the publisher makes to it after publishing are
     * seen by the listener.
     */
    public CommissionIntegralEvent(Object source,List<UserCommissionAccountLogsBo> userCommissionAccountLogsBoList) {
        super(source);
        this.userCommissionAccountLogsBoList = userCommissionAccountLogsBoList;

    }

    public List<UserCommissionAccountLogsBo> getUserCommissionAccountLogsBoList() {
        return userCommissionAccountLogsBoList;
    }

    public void setUserCommissionAccountLogsBoList(List<UserCommissionAccountLogsBo> userCommissionAccountLogsBoList) {
        this.userCommissionAccountLogsBoList = userCommissionAccountLogsBoList;
    }
}

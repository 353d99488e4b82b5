/*
 * Spring application event that carries an order together with three integer codes which listeners
 * read to pick which notifications to send.
 */
package com.lanlania.fastboot.quatatec.event;

import com.lanlania.fastboot.quatatec.entity.Orders;

import org.springframework.context.ApplicationEvent;

/**
 * 订单 创建、付款、发货事件
 */
public class OrderEvent extends ApplicationEvent {

    private Orders orders;

    /**
     * Compared by AddOrderToEnterpriseListener against PushFlagEnum values.
     */
    private Integer pushFlag;

    /**
     * Compared against PushToWhereEnum values to decide whether a first-order push is sent.
     */
    private Integer pushToWhere;

    /**
     * Compared against PayStatus.PAY_SUCCESS; only that value triggers the paid-order push.
     */
    private Integer payStatus;
    /**
     * Leaves the order and all three codes null; AddOrderToEnterpriseListener calls equals on
     * pushFlag and pushToWhere, so the setters must fill them before the event reaches that logic.
     */
    public OrderEvent(Object source) {
        super(source);
    }

    public OrderEvent(Object source, Orders orders, Integer pushFlag,
                      Integer pushToWhere, Integer payStatus) {
        super(source);
        this.orders = orders;
        this.pushFlag = pushFlag;
        this.pushToWhere = pushToWhere;
        this.payStatus = payStatus;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    public Integer getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    public Integer getPushToWhere() {
        return pushToWhere;
    }

    public void setPushToWhere(Integer pushToWhere) {
        this.pushToWhere = pushToWhere;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

}

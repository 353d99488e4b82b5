/*
 * A Spring application event that carries an order whose payment succeeded from its publisher to
 * any listener, which reads it back through getOrders.
 */
package com.lanlania.fastboot.quatatec.event.payorder;

import com.lanlania.fastboot.quatatec.entity.Orders;

import org.springframework.context.ApplicationEvent;

/**
 * 订单支付成功事件，携带已支付的订单
 */
public class OrderPayEvent extends ApplicationEvent {

    private Orders orders;

    public OrderPayEvent(Object source, Orders orders) {
        super(source);
        this.orders = orders;
    }

    public Orders getOrders() {
        return orders;
    }
}

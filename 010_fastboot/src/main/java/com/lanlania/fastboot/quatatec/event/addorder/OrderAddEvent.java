/*
 * A Spring application event that carries a newly created order from its publisher to any
 * listener, which reads it back through getOrders.
 */
package com.lanlania.fastboot.quatatec.event.addorder;

import com.lanlania.fastboot.quatatec.entity.Orders;

import org.springframework.context.ApplicationEvent;

/**
 * 订单创建事件，携带新建的订单
 */
public class OrderAddEvent extends ApplicationEvent {

    private Orders orders;

    public OrderAddEvent(Object source, Orders orders) {
        super(source);
        this.orders = orders;
    }

    public Orders getOrders() {
        return orders;
    }
}

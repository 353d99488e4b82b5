/*
 * Stores, in each row of orders_full_gift, a goods id and a quantity attached to an order id.
 * Orders.fullGifts is a @Transient list of Goods, so it is not saved through these columns.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 订单满赠赠品
 */
@Data
@Table(name = "orders_full_gift")
public class OrdersFullGift implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "order_id")
    private Integer orderId;

    @Column(name = "good_id")
    private Integer goodId;

    @Column(name = "good_num")
    private Integer goodNum;
}

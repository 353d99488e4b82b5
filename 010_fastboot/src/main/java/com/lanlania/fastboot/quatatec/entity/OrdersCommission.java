/*
 * Maps orders_commission rows, each pairing an order with a version number and a creation date.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 订单返利计算任务
 */
@Data
@Table(name = "orders_commission")
public class OrdersCommission implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * A Long while Orders.id is an Integer, so Integer.equals(Long) is false; convert before
     * comparing.
     */
    @Column(name = "order_id")
    private Long orderId;

    @Column(name = "version")
    private Integer version;

    @Column(name = "create_date")
    private Date createDate;
}

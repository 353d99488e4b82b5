/*
 * Stores the delivery person's name and phone for an order in order_delivery_detail, linked by the
 * Integer orderId. Orders.deliverPersonName and deliverPhone are @Transient, so these columns are
 * where such values persist.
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
 * 订单配送员信息
 */
@Data
@Table(name = "order_delivery_detail")
public class OrderDeliveryDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "order_id")
    private Integer orderId;

    @Column(name = "deliver_name")
    private String deliverName;

    @Column(name = "deliver_phone")
    private String deliverPhone;
}

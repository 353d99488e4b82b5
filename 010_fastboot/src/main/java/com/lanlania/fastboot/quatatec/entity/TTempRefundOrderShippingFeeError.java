/*
 * Maps rows of t_temp_refund_order_shipping_fee_error, each pairing an order number with an error
 * text; Lombok @Data generates the accessors, equals, hashCode and toString.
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
 * 退运费失败记录(临时表)
 */
@Data
@Table(name = "t_temp_refund_order_shipping_fee_error")
public class TTempRefundOrderShippingFeeError implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IDENTITY leaves the id to the database's auto-increment, so callers leave it unset when
     * inserting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "error")
    private String error;
}

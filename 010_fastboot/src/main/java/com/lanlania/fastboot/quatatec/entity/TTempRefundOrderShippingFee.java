/*
 * Holds shipping-fee refund entries in t_temp_refund_order_shipping_fee, each carrying an order
 * number and a refund number plus status, reason, audit, user and amount columns.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 待退运费的订单(临时表)
 */
@Data
@Table(name = "t_temp_refund_order_shipping_fee")
public class TTempRefundOrderShippingFee implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "refund_no")
    private String refundNo;

    /**
     * A Byte, so status codes must fit in -128 to 127; assigning a literal needs a cast, as in
     * (byte) 1.
     */
    @Column(name = "refund_status")
    private Byte refundStatus;

    @Column(name = "refund_reason")
    private String refundReason;

    @Column(name = "refund_at")
    private Date refundAt;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "audit_at")
    private Date auditAt;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * An Integer, while Orders.userId is a Long; convert before comparing the two.
     */
    @Column(name = "user_id")
    private Integer userId;

    @Column(name = "user_no")
    private String userNo;

    @Column(name = "user_name")
    private String userName;

    /**
     * Compare with compareTo rather than equals, which also checks scale.
     */
    @Column(name = "refund_amount")
    private BigDecimal refundAmount;
}

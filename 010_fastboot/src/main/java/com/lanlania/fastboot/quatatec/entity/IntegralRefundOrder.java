/*
 * Describes a return request against a points-redemption order line as a row of
 * integral_refund_order, linked by orderNo and orderDetailId, with shipping, audit and timing
 * columns. Fields marked @Transient have no column and carry extra values next to a row:
 * orderType, auditType, auditTimeStr, buyerName, createTime, pageIndex and pageSize. Lombok @Data
 * still includes those fields in equals, hashCode and toString.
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
import javax.persistence.Transient;

import lombok.Data;

/**
 * 积分兑换退货单
 */
@Data
@Table(name = "integral_refund_order")
public class IntegralRefundOrder implements Serializable {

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

    @Column(name = "order_detail_id")
    private Integer orderDetailId;

    @Column(name = "member_code")
    private String memberCode;

    @Column(name = "refund_type")
    private String refundType;

    @Column(name = "refund_status")
    private String refundStatus;

    @Column(name = "refund_reason")
    private String refundReason;

    /**
     * Returned points are an Integer and cash a BigDecimal; refundFreight at the end of the class
     * is a separate BigDecimal column.
     */
    @Column(name = "refund_integral")
    private Integer refundIntegral;

    @Column(name = "refund_cash")
    private BigDecimal refundCash;

    @Column(name = "refund_quantity")
    private Integer refundQuantity;

    @Column(name = "refund_shipping_company")
    private String refundShippingCompany;

    @Column(name = "refund_company_code")
    private String refundCompanyCode;

    @Column(name = "refund_shipping_no")
    private String refundShippingNo;

    @Column(name = "refund_time")
    private Date refundTime;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "audit_status")
    private String auditStatus;

    @Column(name = "audit_reback")
    private String auditReback;

    @Column(name = "audit_time")
    private Date auditTime;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;

    @Transient
    private String orderType;

    /**
     * 审批类型 true同意
     */
    @Transient
    private Boolean auditType;

    /**
     * Nothing in this class derives it from auditTime; the two must be set separately.
     */
    @Transient
    private String auditTimeStr;

    /** 购买人(积分订单的会员名称, 导出用) */
    @Transient
    private String buyerName;

    /** 申请时间(导出用, 同 gmtCreate) */
    @Transient
    private Date createTime;

    /**
     * pageIndex and pageSize have no column, so they are never stored; both stay null unless set.
     */
    @Transient
    private Integer pageIndex;

    @Transient
    private Integer pageSize;

    @Column(name = "refund_freight")
    private BigDecimal refundFreight;
}

/*
 * Holds one line of a points-redemption order as a row of integral_orders_details, tied to its
 * order by both orderId and orderNo. Lombok @Data generates the accessors plus equals, hashCode
 * and toString over all instance fields. That includes the @Transient integralGoodsSku, even
 * though it has no column.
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
 * 积分兑换订单明细
 */
@Data
@Table(name = "integral_orders_details")
public class IntegralOrdersDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "order_id")
    private Integer orderId;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "good_id")
    private Integer goodId;

    @Column(name = "goods_name")
    private String goodsName;

    @Column(name = "cover_img")
    private String coverImg;

    @Column(name = "goods_sku_no")
    private String goodsSkuNo;

    @Column(name = "goods_sku_spec_names")
    private String goodsSkuSpecNames;

    /**
     * An Integer points count, while salePrice, cashPrice and purchasePrice are BigDecimal;
     * compare those with compareTo, since equals treats 1.0 and 1.00 as different.
     */
    @Column(name = "sale_integral")
    private Integer saleIntegral;

    @Column(name = "sale_price")
    private BigDecimal salePrice;

    @Column(name = "cash_price")
    private BigDecimal cashPrice;

    @Column(name = "purchase_price")
    private BigDecimal purchasePrice;

    @Column(name = "sale_quantity")
    private Integer saleQuantity;

    /**
     * A Long here while merchantId is an Integer; a Long and an Integer of the same value are not
     * equal under equals.
     */
    @Column(name = "sys_company_id")
    private Long sysCompanyId;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;

    @Transient
    private IntegralGoodsSku integralGoodsSku;
}

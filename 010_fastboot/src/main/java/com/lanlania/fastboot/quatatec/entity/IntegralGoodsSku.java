/*
 * Maps one SKU row of integral_goods_sku for a product and merchant, with its specification ids
 * and names as strings, a price for each way of paying, a purchase price and several stock counts.
 * Point prices are Long while cash amounts are BigDecimal, so a mixed price splits across
 * secondPrice in points and secondCashPrice in cash. goodSkuSpecDetails is @Transient and holds
 * GoodSkuSpecDTO objects beside the stored strings.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.dto.integral.GoodSkuSpecDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 积分商品sku
 */
@Data
@Table(name = "integral_goods_sku")
public class IntegralGoodsSku implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "sku_no")
    private String skuNo;

    /**
     * specIds and specNames are single strings; this class does not split them.
     */
    @Column(name = "spec_ids")
    private String specIds;

    @Column(name = "spec_names")
    private String specNames;

    /**
     * 积分价格
     */
    @Column(name = "price")
    private Long price;

    /**
     * 积分+现金-积分价格
     */
    @Column(name = "second_price")
    private Long secondPrice;

    /**
     * 积分+现金-现金价格
     */
    @Column(name = "second_cash_price")
    private BigDecimal secondCashPrice;

    /**
     * 现金价格
     */
    @Column(name = "cash_price")
    private BigDecimal cashPrice;

    @Column(name = "purchase_price")
    private BigDecimal purchasePrice;

    /**
     * 总库存
     */
    @Column(name = "stock")
    private Integer stock;

    /**
     * 积分库存
     */
    @Column(name = "price_stock")
    private Integer priceStock;

    /**
     * 现金+积分库存
     */
    @Column(name = "cash_price_stock")
    private Integer cashPriceStock;

    /**
     * 奖金券库存
     */
    @Column(name = "cash_bonus_stock")
    private Integer cashBonusStock;

    /**
     * enabled and valid are separate flags; both are boxed and may be null.
     */
    @Column(name = "enabled")
    private Boolean enabled;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;

    @Transient
    private List<GoodSkuSpecDTO> goodSkuSpecDetails;
}

/*
 * Maps one row of hot_goods for a merchant: a module type, a data id and a product number, with a
 * creation time. The rest (goodsId, name, cover image, three prices, the stock figure and two
 * sales counts) are @Transient, so they have no column and are null after a plain row load until
 * filled from elsewhere.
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
 * 热门商品/专题商品
 */
@Data
@Table(name = "hot_goods")
public class HotGoods implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 模块类型
     */
    @Column(name = "module_type")
    private Integer moduleType;

    /**
     * 专题id
     */
    @Column(name = "data_id")
    private Integer dataId;

    @Column(name = "goods_no")
    private String goodsNo;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Transient
    private Integer goodsId;

    @Transient
    private String goodsName;

    @Transient
    private String coverImg;

    /**
     * The three prices are BigDecimal, keeping exact decimal amounts.
     */
    @Transient
    private BigDecimal salePrice;

    @Transient
    private BigDecimal marketPrice;

    @Transient
    private BigDecimal vipPrice;

    /**
     * 库存(售罄判断)
     */
    @Transient
    private Integer saleOut;

    @Transient
    private Integer actualSales;

    @Transient
    private Integer customStartSales;
}

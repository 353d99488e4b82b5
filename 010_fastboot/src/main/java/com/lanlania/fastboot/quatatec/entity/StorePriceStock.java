/*
 * Holds one store's price and stock for a goods SKU in store_price_stock. It names the store, the
 * goods and the SKU both by numeric id and by code.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 门店商品价格库存
 */
@Data
@Table(name = "store_price_stock")
public class StorePriceStock implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Uses Long ids throughout, unlike the Integer merchantId of Orders, so values from the two
     * need conversion before comparing.
     */
    @Column(name = "merchant_id")
    private Long merchantId;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "offline_store_id")
    private String offlineStoreId;

    @Column(name = "goods_id")
    private Long goodsId;

    @Column(name = "goods_code")
    private String goodsCode;

    @Column(name = "goods_name")
    private String goodsName;

    @Column(name = "sku_id")
    private Long skuId;

    @Column(name = "sku_code")
    private String skuCode;

    @Column(name = "store_price")
    private BigDecimal storePrice;

    /**
     * An Integer count, while storePrice is a BigDecimal; both are null until set.
     */
    @Column(name = "store_stock")
    private Integer storeStock;
}

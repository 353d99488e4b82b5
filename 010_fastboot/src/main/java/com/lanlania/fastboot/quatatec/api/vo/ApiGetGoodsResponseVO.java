/*
 * Flat response object that carries one goods record alongside one of its specification (SKU)
 * rows: goods identity, main image, sort order and shelf status next to the SKU number, prices and
 * sellable stock.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields; prices are
 * BigDecimal so amounts stay exact decimals.
 */
@Data
public class ApiGetGoodsResponseVO {
    /**
     * 商品id
     */
    private Integer goodsId;
    /**
     * 商品编号
     */
    private String goodsNo;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品主图
     */
    private String goodsImg;
    /**
     * 线下商品ID(SPU)
     */
    private String offlineGoodsId;
    /**
     * 排序字段
     */
    private Integer sort;
    /**
     * 上下架状态
     */
    private Integer shelved;
    /**
     * 规格ID
     */
    private Integer skuId;
    /**
     * 商品规格名称
     */
    private String skuSpecName;
    /**
     * 商品规格编号
     */
    private String skuNo;
    /**
     * 商品规格图片
     */
    private String skuImg;
    /**
     * 商品售价
     */
    private BigDecimal salePrice;
    /**
     * 商品市场价
     */
    private BigDecimal marketPrice;
    /**
     * 规格可售库存
     */
    private Integer skuStock;
    /**
     * 线下规格ID(SKU)
     */
    private String offlineSkuId;
}

/*
 * Holds one product in a price-reduction activity: its goods, SKU, merchant and activity codes,
 * its sale price and the lowest price it may drop to, plus stock and images. Lombok generates the
 * accessors, equals, hashCode, toString and both constructors.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * The all-args constructor takes its parameters in field declaration order, so reordering or
 * adding fields changes positional constructor calls.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ReducePriceDto {
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * sku默认售价
     */
    private BigDecimal salePrice;
    /**
     * 降价到的最低价
     */
    private BigDecimal minPrice;
    /**
     * 商品图片
     */
    private String picUrl;
    /**
     * 活动标签
     */
    private String mark;
    /**
     * 商品编码
     */
    private String goodsNo;
    /**
     * 商家id
     */
    private Integer merchantId;
    /**
     * 营销活动编码
     */
    private String marketActivityNo;
    /**
     * 线下sku编码
     */
    private String goodsSku;
    /**
     * 显示线下sku编码
     */
    private String showSkuNo;
    /**
     * 商品id
     */
    private Integer goodsId;
    /**
     * 砍价标识
     */
    private Integer activitySign;
    /**
     * 库存
     */
    private Integer stock;

    /**
     * 商品属性
     */
    private String goodsSkuName;

    /**
     * A second image field alongside picUrl; nothing here copies one into the other.
     */
    private String goodsPicUrl;

}

/*
 * Holds one SKU's price-reduction data (spec, stock, image, codes, merchant, sale and minimum
 * price) as a Lombok value holder with accessors, both constructors and a builder, and no logic of
 * its own.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * Fields left unset by the builder or the no-args constructor stay null, except the primitive
 * showFlag, which defaults to false and gets an isShowFlag getter.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ReducePriceSkuDto {

    /**规格值*/
    private String specNames;

    /**库存*/
    private Integer stock;

    /**sku图片*/
    private String skuPicUrl;

    /**规格Id*/
    private String specIds;

    /**是否启用*/
    private boolean showFlag;

    /**sku编码*/
    private String sku;

    /**商品编码*/
    private String goodsNo;

    /**商户id*/
    private Integer merchantId;

    /**商品销售价*/
    private BigDecimal salePrice;

    /**商品最低售价*/
    private BigDecimal minPrice;

    /**商品sku名字*/
    private String goodSkuName;

}

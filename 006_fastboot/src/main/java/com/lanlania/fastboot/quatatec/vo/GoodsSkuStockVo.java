/*
 * Mutable Lombok data holder for one SKU row with its stock, prices, flags, creation time and
 * names.
 */
package com.lanlania.fastboot.quatatec.vo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class GoodsSkuStockVo {

    private String skuNo;

    private String goodsName;

    private Integer stock;

    private Integer isGift;

    /**
     * Because this is a Boolean wrapper, Lombok names the getter getIsShelved, not isShelved.
     */
    private Boolean isShelved;

    private Date gmtCreate;

    private String goodsNo;

    /**
     * BigDecimal keeps prices exact.
     */
    private BigDecimal marketPrice;

    private BigDecimal salePrice;

    private String brandName;

    private String specNames;


}

package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Row of table market_activity_goods, read and written through MarketActivityGoodsPOMapper.
 */
@Data
public class MarketActivityGoodsPO {

    /** id */
    private Integer id;

    /** 活动变价格 */
    private BigDecimal amount;

    /** 活动编码 */
    private String marketActivityNo;

    /** sku id */
    private Integer goodsSkuDetailId;

    private Integer marketActivityGoodsStock;

    /** 编码 */
    private String goodsNo;

    /** 商品sku编号 */
    private String skuNo;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 商品id */
    private Integer goodsId;

    /** 限时购商品主键id */
    private Integer marketActivityGoodsSeckillId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

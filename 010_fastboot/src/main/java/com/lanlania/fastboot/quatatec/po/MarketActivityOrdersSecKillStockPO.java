package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table market_activity_orders_seckill_stock, read and written through MarketActivityOrdersSecKillStockPOMapper.
 */
@Data
public class MarketActivityOrdersSecKillStockPO {

    private Integer marketActivityOrdersSeckillStockId;

    /** 限时购id */
    private Integer marketActivityId;

    /** 限时购商品主键id */
    private Integer marketActivityGoodsSeckillId;

    /** 商品编号 */
    private String goodsNo;

    /** 活动商品id */
    private Integer marketActivityGoodsId;

    /** sku编号 */
    private String skuNo;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 状态 */
    private Boolean status;

    /** 用户编号 */
    private String userNo;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 秒杀商品sku信息
 *
 */
@Data
public class MarketActivitySecKillGoodsSkuVO {

    /**
     * sku id
     */
    private Integer goodsSkuDetailId;

    /**
     * sku编码
     */
    private String goodsSkuDetailNo;

    /**
     * 秒杀价
     */
    private BigDecimal marketActivityPrice;

    /**
     * 秒杀库存
     */
    private Integer marketActivityStock;
}

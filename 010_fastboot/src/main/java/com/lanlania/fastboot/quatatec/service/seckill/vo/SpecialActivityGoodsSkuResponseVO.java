/*
 * Serializable Lombok @Data response for one seckill SKU: its names, points and cash prices, price
 * type, and overall plus per-price-type stock, each documented for Swagger.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class SpecialActivityGoodsSkuResponseVO implements Serializable {

    private static final long serialVersionUID = 2863254917455242188L;

    @ApiModelProperty(value = "活动商品id")
    private Integer activityGoodsId;

    @ApiModelProperty(value = "sku编号")
    private String skuNo;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "规格名称")
    private String specName;

    /**
     * The points price is a whole Long, while the cash price below is a BigDecimal, so cash
     * amounts keep exact decimal values.
     */
    @ApiModelProperty(value = "秒杀积分价格")
    private Long activityPrice;

    @ApiModelProperty(value = "秒杀现金价")
    private BigDecimal activityCashPrice;

    /**
     * Stored as a String code rather than a number, so it holds text values such as "0".
     */
    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    @ApiModelProperty(value = "秒杀库存")
    private Integer activityStock;

    @ApiModelProperty(value = "秒杀商品积分库存")
    private Integer activityPriceStock;

    @ApiModelProperty(value = "秒杀商品现金库存")
    private Integer activityCashPriceStock;

    @ApiModelProperty(value = "秒杀商品现金积分库存")
    private Integer activityCashBonusStock;

}

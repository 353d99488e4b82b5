/*
 * Carries one seckill activity goods line for an API response, pairing activity prices in points
 * and cash with the normal selling price, cash price and price type code; Lombok @Data generates
 * its accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SeckillActivityGoodsDetailResponse {

    @ApiModelProperty("活动商品id")
    private Integer activityGoodsId;
    @ApiModelProperty("sku编号")
    private String skuNo;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("规格名称")
    private String specName;

    @ApiModelProperty("秒杀积分价格")
    private Long activityPrice;

    @ApiModelProperty("秒杀现金价")
    private BigDecimal activityCashPrice;

    @ApiModelProperty("商品售价(积分)")
    private Long price;

    @ApiModelProperty("现金价(商品明细第一个)")
    private BigDecimal cashPrice;

    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    @ApiModelProperty("秒杀库存")
    private Integer activityStock;
}

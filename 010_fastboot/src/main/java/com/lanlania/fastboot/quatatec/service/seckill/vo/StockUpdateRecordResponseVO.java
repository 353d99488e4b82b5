/*
 * Holds one stock-change record for a flash-sale activity's SKU (stock before and after, who
 * changed it and when) together with the activity's prices, as a response object whose fields are
 * described for Swagger API docs.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class StockUpdateRecordResponseVO {
    @ApiModelProperty("活动编号")
    private String activityCode;
    @ApiModelProperty("商品Id")
    private Integer goodsId;
    @ApiModelProperty("sku编号")
    private String skuNo;
    @ApiModelProperty("修改前库存")
    private Integer stockBeforeUpdate;
    @ApiModelProperty("修改后库存")
    private Integer stockAfterUpdate;
    @ApiModelProperty("修改时间")
    private Date updateTime;
    @ApiModelProperty("修改人")
    private String modifier;
    /**
     * The type codes are held as text, not as a number, so they must be compared as strings.
     */
    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;
    @ApiModelProperty("秒杀积分价格")
    private Long activityPrice;
    @ApiModelProperty("秒杀现金价")
    private BigDecimal activityCashPrice;
    /**
     * Points amounts are Long whole numbers, while cash amounts are BigDecimal so money keeps
     * exact decimals.
     */
    @ApiModelProperty("秒杀---积分+现金-积分价格")
    private Long activitySecondPrice;
    @ApiModelProperty("秒杀---积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;
}

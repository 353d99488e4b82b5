/*
 * Response object carrying one stock change record for a SKU in an activity, with overall before
 * and after stock plus per-price-type counts, described for Swagger.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, so every field is exposed with
 * no hand-written accessors.
 */
@Data
public class IntegralStockUpdateRecordResponseVO {

    @ApiModelProperty("活动ID")
    private Long activityId;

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
     * Holds the code as a String ("0", "1" or "2"), not a number.
     */
    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    /**
     * Despite the name, the priceStock pair is labelled as points-price stock; the bonusStock pair
     * below is points plus cash.
     */
    @ApiModelProperty("积分修改前库存")
    private Integer priceStockBeforeUpdate;

    @ApiModelProperty("积分修改后库存")
    private Integer priceStockAfterUpdate;

    @ApiModelProperty("现金修改前库存")
    private Integer cashStockBeforeUpdate;

    @ApiModelProperty("现金修改后库存")
    private Integer cashStockAfterUpdate;

    @ApiModelProperty("积分+现金修改前库存")
    private Integer bonusStockBeforeUpdate;

    @ApiModelProperty("积分+现金修改后库存")
    private Integer bonusStockAfterUpdate;
}

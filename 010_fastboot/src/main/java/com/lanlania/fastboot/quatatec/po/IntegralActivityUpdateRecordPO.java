/*
 * Holds one row of the integral_activity_update_record table, which records a stock change for one
 * activity SKU as before and after counts, both in total and for each price type. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the javax.persistence @Table and @Id
 * annotations map the fields to the table.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

//integral_activity_update_record
@Data
@Table(name = "integral_activity_update_record")
@ApiModel(value = "generate.integral_activity_update_record积分活动库存变更记录表")
public class IntegralActivityUpdateRecordPO implements Serializable{
    @Id
    private Long id;

    @ApiModelProperty(value = "活动ID")
    private Long activityId;

    @ApiModelProperty(value = "商品Id")
    private Integer goodsId;

    @ApiModelProperty(value = "sku编号")
    private String skuNo;

    @ApiModelProperty(value = "修改前库存")
    private Integer stockBeforeUpdate;

    @ApiModelProperty(value = "修改后库存")
    private Integer stockAfterUpdate;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;

    @ApiModelProperty(value = "修改人")
    private String modifier;

    @ApiModelProperty(value = "品牌Id")
    private Integer merchantId;

    private static final long serialVersionUID = 1L;

    /**
     * The value is stored as a String code rather than a number, and its label lists 0, 1 and 2 as
     * the price types.
     */
    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    /**
     * These three before and after pairs split the stock by price type, next to the total pair
     * above.
     */
    @ApiModelProperty(value = "积分修改前库存")
    private Integer priceStockBeforeUpdate;

    @ApiModelProperty(value = "积分修改后库存")
    private Integer priceStockAfterUpdate;

    @ApiModelProperty(value = "现金修改前库存")
    private Integer cashStockBeforeUpdate;

    @ApiModelProperty(value = "现金修改后库存")
    private Integer cashStockAfterUpdate;

    @ApiModelProperty(value = "积分+现金修改前库存")
    private Integer bonusStockBeforeUpdate;

    @ApiModelProperty(value = "积分+现金修改后库存")
    private Integer bonusStockAfterUpdate;

    private Date gmtCreate;

    private Date gmtModified;
}

/*
 * Carries the request for a paged list of goods in a non-store activity. Lombok @Data generates
 * the accessors. Each of the four fields carries @NotNull, so validation rejects a request that
 * leaves any one out.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 非门店活动商品列表
 */
@Data
public class GetNSActivityGoodsRequestVO  {

    @ApiModelProperty(name="pageSize",notes = "分页页码" )
    @NotNull(message = "pageSize：分页参数不能为空")
    private Integer pageSize;

    @ApiModelProperty(name = "pageNum" ,notes = "分页页数" )
    @NotNull(message = "pageNum：分页参数不能为空")
    private Integer pageNum;

    @ApiModelProperty(name = "goodsType",notes = "商品类型")
    @NotNull(message = "goodsType：商品类型不能为空")
    private Byte goodsType;

    @ApiModelProperty(name = "activityId",notes ="活动id" )
    @NotNull(message = "activityId：活动id不能为空")
    private Long activityId;

}

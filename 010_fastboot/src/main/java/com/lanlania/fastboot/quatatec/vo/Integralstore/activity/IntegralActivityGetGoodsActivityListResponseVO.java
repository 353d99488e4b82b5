/*
 * One entry of a goods-related activity list, carrying the activity's id, name, open or closed
 * flag and a list-type code.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class IntegralActivityGetGoodsActivityListResponseVO {
    @ApiModelProperty(name = "活动id")
    private Long integralActivityId;
    @ApiModelProperty(name = "活动名称")
    private String activityName;
    @ApiModelProperty(name = "集合类型 0上一个活动 1可以选的活动 2")
    private Integer listType;
    /**
     * A Boolean, so the label's 0 and 1 correspond to false and true.
     */
    @ApiModelProperty(name = "活动状态 0关闭 1开启")
    private Boolean activityStatus;
}

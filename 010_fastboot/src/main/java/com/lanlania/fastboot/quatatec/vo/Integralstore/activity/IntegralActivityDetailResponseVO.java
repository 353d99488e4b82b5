/*
 * Holds the details of one points-store activity as a plain data object. Lombok's @Data generates
 * its getters, setters, equals, hashCode and toString. The javax.validation constraints are
 * checked only when a validator is run on an instance. The Swagger annotations label the fields in
 * the API docs.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class IntegralActivityDetailResponseVO {

    /**
     * This field has no annotations, so it has no docs label and is not validated, and it can be
     * null.
     */
    private String integralActivityId;

    @ApiModelProperty(name = "活动名称" )
    @NotBlank(message = "活动名称不能为空" )
    private String activityName;

    @ApiModelProperty(name = "活动类型 0营销活动" )
    @NotNull(message = "活动类型不能为空" )
    private Byte activityType;

    @ApiModelProperty(name = "活动范围:0全体成员 1受众包成员" )
    @NotNull(message = "活动范围不能为空" )
    private Byte activityRange;

    /**
     * Typed as Boolean even though the label describes 0 and 1.
     */
    @ApiModelProperty(name = "活动状态 0关闭 1开启" )
    @NotNull(message = "活动状态不能为空" )
    private Boolean activityStatus;

    @ApiModelProperty(name = "受众包id" )
    private Long autoLabelId;

    @ApiModelProperty(name = "受众包名称" )
    private String autoLabelName;

    @ApiModelProperty(name = "活动开始时间" )
    @NotNull(message = "活动开始时间不能为空" )
    private Date beginTime;

    @ApiModelProperty(name = "活动结束时间" )
    @NotNull(message = "活动结束时间不能为空" )
    private Date endTime;

    /**
     * Nothing in this class derives this text from beginTime and endTime, so whoever fills it must
     * keep the three consistent.
     */
    private String activityTimeDesc;

    @ApiModelProperty(name = "活动限购" )
    @NotNull(message = "活动限购不能为空" )
    private Integer activityPurchaseLimit;

    @ApiModelProperty(name = "活动限购数量限制" )
    private Integer activityPurchaseCount;

    @ApiModelProperty(name = "创建人id" )
    private String createUserCode;

    @ApiModelProperty(name = "创建人姓名" )
    private String createUserName;

    @ApiModelProperty(name = "活动主图" )
    @NotBlank(message = "活动主图不能为空" )
    private String activityImg;

    @ApiModelProperty(name = "弹窗图片" )
    private String alertImg;

    @ApiModelProperty(name = "弹窗状态 0不启用;1启用" )
    @NotNull(message = "弹窗状态不能为空" )
    private Boolean alertStatus;

    /**
     * This field has no constraint, so it can be null even when alertStatus is true.
     */
    @ApiModelProperty(name = "弹窗逻辑 0.始终展示;1.每日一次;2每人一次" )
    private Byte alertType;

    @ApiModelProperty(name = "排序值" )
    private Integer sortValue;

    @ApiModelProperty(name = "分享状态 0不启用;1启用" )
    private Boolean shareStatus;

    @ApiModelProperty(name = "分享标题" )
    private String shareTitle;

    /**
     * Declared as Integer, while the other type codes in this class are Byte.
     */
    @ApiModelProperty(name = "分享类型" )
    private Integer shareType;

    @ApiModelProperty(name = "分享图片" )
    private String shareImg;
}

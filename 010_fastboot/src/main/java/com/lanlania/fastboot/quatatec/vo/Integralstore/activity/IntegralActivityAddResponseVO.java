/*
 * Carries one points-store activity as a plain data bean: its identity, brand and company ids,
 * schedule, purchase limits, popup and share settings, and nested goods and coupon lists. It has
 * no logic of its own. Lombok's @Data supplies the accessors and value semantics, and bean
 * validation reaches into the nested lists through @Valid.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * instances with equal field values, lists included, compare equal.
 */
@Data
public class IntegralActivityAddResponseVO {

    private Long activityId;

    @ApiModelProperty(name = "活动名称")
    private String activityName;

    @ApiModelProperty(name = "品牌id")
    private Long sysBrandId;

    @ApiModelProperty(name = "企业id")
    private Long sysCompanyId;

    /**
     * Wrapper types such as Byte and Boolean let a field stay null when unset, which is distinct
     * from 0 or false.
     */
    @ApiModelProperty(name = "活动类型 0营销活动")
    private Byte activityType;

    @ApiModelProperty(name = "活动范围:0全体成员 1受众包成员")
    private Byte activityRange;

    @ApiModelProperty(name = "活动状态 0关闭 1开启")
    private Boolean activityStatus;

    @ApiModelProperty(name = "受众包id")
    private Long autoLabelId;

    @ApiModelProperty(name = "受众包名称")
    private String autoLabelName;

    @ApiModelProperty(name = "活动开始时间")
    private Date beginTime;

    @ApiModelProperty(name = "活动结束时间")
    private Date endTime;

    @ApiModelProperty(name = "活动开始时间描述")
    private String beginTimeDesc;

    @ApiModelProperty(name = "活动结束时间描述")
    private String endTimeDesc;

    /**
     * Per the annotation, -1 means no purchase limit and 1 means the count below applies.
     */
    @ApiModelProperty(name = "活动限购 -1 不限购 1 限购")
    private Integer activityPurchaseLimit;

    @ApiModelProperty(name = "活动限购数量限制")
    private Integer activityPurchaseCount;

    @ApiModelProperty(name = "创建人id")
    private String createUserCode;

    @ApiModelProperty(name = "创建人姓名")
    private String createUserName;

    @ApiModelProperty(name = "活动主图")
    private String activityImg;

    @ApiModelProperty(name = "弹窗图片")
    private String alertImg;

    @ApiModelProperty(name = "弹窗状态 0不启用;1启用")
    private Boolean alertStatus;

    @ApiModelProperty(name = "弹窗逻辑 0.始终展示;1.每日一次;2每人一次")
    private Byte alertType;

    @ApiModelProperty(name = "排序值")
    private Integer alertSortValue;

    @ApiModelProperty(name = "分享状态 0不启用;1启用")
    private Boolean shareStatus;

    @ApiModelProperty(name = "分享标题")
    private String shareTitle;

    @ApiModelProperty(name = "分享类型")
    private Integer shareType;

    @ApiModelProperty(name = "分享图片")
    private String shareImg;

    @ApiModelProperty(name = "时间描述")
    private String gmtCreateDesc;

    private Boolean displayInNotActivity;

    @Valid
    private List<IntegralActivityGoodsDTO> goodses;

    /**
     * Coupons are validated element by element in the same way as the goods list.
     */
    @Valid
    private List<IntegralActivityCouponDTO> coupons;

    private Integer deleted;


}

/*
 * Carries the fields a caller submits to add an activity: name, brand and company ids, type,
 * range, status, time window, purchase limit, popup and share settings, and nested goods and
 * coupon lists. Bean Validation annotations reject a blank name, a name over 50 characters, and
 * missing ids, flags or times. Several fields start with defaults (type 0, limit -1, count 0,
 * popup and share enabled), so a request that omits them still passes their @NotNull checks.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import com.lanlania.fastboot.quatatec.entity.LoginUser;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@Data
public class IntegralActivityAddRequestVO {

    /**
     * No constraint is placed on activityId, so it may be null on an add request.
     */
    private Long activityId;

    /**
     * 活动名称
     */
    @ApiModelProperty(name = "活动名称")
    @NotBlank(message = "活动名称不能为空")
    @Length(max = 50,message = "活动名称长度最大为50")
    private String activityName;

    /**
     * 品牌id
     */
    @ApiModelProperty(name = "品牌id")
    @NotNull(message = "品牌id不能为空")
    private Long sysBrandId;

    /**
     * 企业id
     */
    @ApiModelProperty(name = "企业id")
    @NotNull(message = "企业id不能为空")
    private Long sysCompanyId;

    /**
     * 活动类型 0营销活动
     */
    @ApiModelProperty(name = "活动类型 0营销活动")
    @NotNull(message = "活动类型不能为空")
    private Byte activityType = 0;

    /**
     * 活动范围:0全体成员 1受众包成员
     */
    @ApiModelProperty(name = "活动范围:0全体成员 1受众包成员")
    @NotNull(message = "活动范围不能为空")
    private Byte activityRange;

    /**
     * 活动状态 0关闭 1开启
     */
    @ApiModelProperty(name = "活动状态 0关闭 1开启")
    @NotNull(message = "活动状态不能为空")
    private Boolean activityStatus;

    /**
     * 受众包id
     */
    @ApiModelProperty(name = "受众包id")
    private Long autoLabelId;

    /**
     * 受众包名称
     */
    @ApiModelProperty(name = "受众包名称")
    private String autoLabelName;

    /**
     * 活动开始时间
     */
    @ApiModelProperty(name = "活动开始时间")
    @NotNull(message = "活动开始时间不能为空")
    private Date beginTime;

    /**
     * 活动结束时间
     */
    @ApiModelProperty(name = "活动结束时间")
    @NotNull(message = "活动结束时间不能为空")
    private Date endTime;

    /**
     * 活动限购 -1 不限购 1 限购
     */
    @ApiModelProperty(name = "活动限购 -1 不限购 1 限购")
    @NotNull(message = "活动限购不能为空")
    private Integer activityPurchaseLimit = -1;

    /**
     * 活动限购数量限制
     */
    @ApiModelProperty(name = "活动限购数量限制")
    private Integer activityPurchaseCount = 0;

    /**
     * 创建人id
     */
    @ApiModelProperty(name = "创建人id")
    private String createUserCode;

    /**
     * 创建人姓名
     */
    @ApiModelProperty(name = "创建人姓名")
    private String createUserName;

    /**
     * 活动主图
     */
    @ApiModelProperty(name = "活动主图")
    private String activityImg;

    /**
     * 弹窗图片
     */
    @ApiModelProperty(name = "弹窗图片")
    private String alertImg;

    /**
     * 弹窗状态 0不启用;1启用
     */
    @ApiModelProperty(name = "弹窗状态 0不启用;1启用")
    private Boolean alertStatus = true;

    /**
     * 弹窗逻辑 0.始终展示;1.每日一次;2每人一次
     */
    @ApiModelProperty(name = "弹窗逻辑 0.始终展示;1.每日一次;2每人一次")
    private Byte alertType;

    /**
     * 排序值
     */
    @ApiModelProperty(name = "排序值")
    private Integer alertSortValue;

    /**
     * 分享状态 0不启用;1启用
     */
    @ApiModelProperty(name = "分享状态 0不启用;1启用")
    private Boolean shareStatus = true;

    /**
     * 分享标题
     */
    @ApiModelProperty(name = "分享标题")
    private String shareTitle;

    /**
     * 分享类型
     */
    @ApiModelProperty(name = "分享类型")
    private Integer shareType;

    /**
     * 分享图片
     */
    @ApiModelProperty(name = "分享图片")
    private String shareImg;
    /**
     * This required flag has no default value, so the request must send it or validation fails.
     */
    @ApiModelProperty("非活动专区是否显示")
    @NotNull(message = "非活动专区是否显示不能为空")
    private Boolean displayInNotActivity;

    @Valid
    private List<IntegralActivityGoodsDTO> goodses;

    /**
     * Coupon elements are validated the same way as goods, and a null list is likewise accepted.
     */
    @Valid
    private List<IntegralActivityCouponDTO> coupons;


    /**
     * No validation annotation is present, so deleted may be null.
     */
    private Integer deleted;

    private LoginUser loginUser;
}

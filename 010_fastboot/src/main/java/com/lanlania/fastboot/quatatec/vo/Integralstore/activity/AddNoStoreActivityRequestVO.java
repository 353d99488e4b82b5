/*
 * Request body for creating an online activity: validation requires the brand id, name, creator,
 * both times, goods type and both scope flags, while the goods and coupon lists and the activity
 * type may be left out.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPO;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 创建线上活动
 */
@Data
public class AddNoStoreActivityRequestVO {
    /**
     * No constraint here, so a null or empty goods list passes validation, as does couponList
     * below.
     */
    private List<IntegralActivityGoodPO> goodsList;
    private List<IntegralActivityGoodPO> couponList;
    @ApiModelProperty(name = "merchantId", value = "企业id")
    @NotNull(message ="merchantId：品牌id不能为空")
    private Integer merchantId;
    @ApiModelProperty(name = "activityName", value = "活动名称")
    @NotBlank(message = "activityName：活动名称不能为空")
    private String activityName;
    @ApiModelProperty(name = "activityCreator", value = "活动创建人")
    @NotBlank(message = "activityCreator：活动创建人不能为空")
    private String activityCreator;
    /**
     * Both times are required, but no annotation orders them, so an end before the begin still
     * passes validation.
     */
    @ApiModelProperty(name = "activityBeginTime", value = "活动开始时间")
    @NotNull(message = "activityBeginTime：活动开始时间不能为空")
    private Date activityBeginTime;
    @ApiModelProperty(name = "activityEndTime", value = "活动结束时间")
    @NotNull(message = "activityEndTime：活动结束时间不能为空")
    private Date activityEndTime;
    @ApiModelProperty(name = "activityType", value = "活动类型")
    private Integer activityType;
    @ApiModelProperty(name = "goodsType", value = "活动约束商品类型 0实物&兑换券;1兑换券;2实物商品 ")
    @NotNull(message = "goodsType：活动约束商品类型不能为空")
    private Integer goodsType;
    /**
     * The documented 0 and 1 map to false and true, so true means all goods; allCouponJudge
     * follows the same rule for coupons.
     */
    @ApiModelProperty(name = "allGoodsJudge", value = "商品范围 0非全部商品 1全部商品")
    @NotNull(message = "allGoodsJudge：商品范围判断不能为空")
    private Boolean allGoodsJudge;
    @ApiModelProperty(name = "allCouponJudge", value = "优惠券 0非全部优惠券 1全部优惠券")
    @NotNull(message = "allCouponJudge：优惠券范围判断不能为空")
    private Boolean allCouponJudge;

}

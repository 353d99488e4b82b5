/*
 * Holds the fields of a seckill activity configuration request: scalar settings, two nested lists
 * of goods and coupon entries, and caller context such as loginUser and merchantId. Bean
 * Validation annotations declare which fields are required and what their upper bounds are. Once a
 * validator runs on the object, @Valid extends those checks into every list element. The class has
 * no logic beyond storage. equals, hashCode and toString each read every field through its getter,
 * in one fixed order, so the three stay consistent with one another.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityCouponDTO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Plain mutable bean with the implicit no-arg constructor, so a framework can create it and fill
 * it through the setters before validating it.
 */
public class SecKillActivityConfigReplaceRequestVO {

    /**
     * Carries no constraint, so null passes validation, but it still takes part in equality like
     * every other field.
     */
    @ApiModelProperty("活动编号")
    private String activityCode;

    @ApiModelProperty("活动名称")
    @NotBlank(message ="活动名称不能为空" )
    private String activityName;

    @ApiModelProperty("所属企业id")
    private Integer sysCompanyId;

    @ApiModelProperty("所属品牌id")
    private Integer sysBrandId;

    @ApiModelProperty("活动类型 0每日 1每周 2每月 3自定义日期")
    @NotNull(message = "活动周期不能为空")
    private Integer activityType;

    @ApiModelProperty("活动状态")
    private Integer activityStatus;

    @ApiModelProperty("活动规则 根据类型设置")
    private String activityRule;

    /**
     * Start and end are each required on their own. No constraint in this class relates one to the
     * other.
     */
    @ApiModelProperty("秒杀开始时间")
    @NotNull(message = "秒杀开始时间不能为空")
    private Long seckillStartTime;

    @ApiModelProperty("秒杀结束时间")
    @NotNull(message = "秒杀结束时间不能为空")
    private Long seckillEndTime;

    /**
     * Unlike activityPurchase below, this field and activityCountLimit carry no constraint, so
     * null is accepted for both.
     */
    @ApiModelProperty("是否限制活动购买限制/次")
    private Integer activityPurchaseLimit;

    @ApiModelProperty("是否限制活动抢购次数")
    private Integer activityCountLimit;

    @ApiModelProperty("活动购买限制/次")
    @NotNull(message = "每件商品每人限购不能为空")
    @Max(value = 99999,message = "每件商品每人限购最大为99999")
    private Integer activityPurchase;

    /**
     * Same rule as activityPurchase: the value is required and may be at most 99999.
     */
    @ApiModelProperty("活动抢购次数")
    @NotNull(message = "活动抢购次数不能为空")
    @Max(value = 99999,message = "活动抢购次数最大为99999")
    private Integer activityCount;

    @ApiModelProperty("是否展示")
    private Integer isShow;
    
    @ApiModelProperty("活动列表图片")
    private String activityListImage;


    @Valid
    private List<SeckillActivityGoodsDTO> goodses;

    /**
     * Same cascade for coupon entries, each checked against the constraints declared on
     * IntegralActivityCouponDTO.
     */
    @Valid
    private List<IntegralActivityCouponDTO> coupons;

    /**
     * Like disabled and merchantId below, this field is unvalidated and may be null.
     */
    private Integer version;

    private Integer disabled;

    private LoginUser loginUser;

    private Integer merchantId;

    /**
     * equals, hashCode and toString read fields through these getters rather than directly, so a
     * subclass that overrides a getter changes their results too.
     */
    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public Integer getSysCompanyId() {
        return sysCompanyId;
    }

    public Integer getSysBrandId() {
        return sysBrandId;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public Long getSeckillStartTime() {
        return seckillStartTime;
    }

    public Long getSeckillEndTime() {
        return seckillEndTime;
    }

    public Integer getActivityPurchaseLimit() {
        return activityPurchaseLimit;
    }

    public Integer getActivityCountLimit() {
        return activityCountLimit;
    }

    public Integer getActivityPurchase() {
        return activityPurchase;
    }

    public Integer getActivityCount() {
        return activityCount;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getActivityListImage() {
        return activityListImage;
    }

    public List<SeckillActivityGoodsDTO> getGoodses() {
        return goodses;
    }

    public List<IntegralActivityCouponDTO> getCoupons() {
        return coupons;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getDisabled() {
        return disabled;
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setActivityCode(final String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(final String activityName) {
        this.activityName = activityName;
    }

    public void setSysCompanyId(final Integer sysCompanyId) {
        this.sysCompanyId = sysCompanyId;
    }

    public void setSysBrandId(final Integer sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public void setActivityType(final Integer activityType) {
        this.activityType = activityType;
    }

    public void setActivityStatus(final Integer activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityRule(final String activityRule) {
        this.activityRule = activityRule;
    }

    public void setSeckillStartTime(final Long seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public void setSeckillEndTime(final Long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public void setActivityPurchaseLimit(final Integer activityPurchaseLimit) {
        this.activityPurchaseLimit = activityPurchaseLimit;
    }

    public void setActivityCountLimit(final Integer activityCountLimit) {
        this.activityCountLimit = activityCountLimit;
    }

    public void setActivityPurchase(final Integer activityPurchase) {
        this.activityPurchase = activityPurchase;
    }

    public void setActivityCount(final Integer activityCount) {
        this.activityCount = activityCount;
    }

    public void setIsShow(final Integer isShow) {
        this.isShow = isShow;
    }

    public void setActivityListImage(final String activityListImage) {
        this.activityListImage = activityListImage;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list show up here and
     * change this object's hashCode, which matters if the object sits in a hash-based collection.
     */
    public void setGoodses(final List<SeckillActivityGoodsDTO> goodses) {
        this.goodses = goodses;
    }

    public void setCoupons(final List<IntegralActivityCouponDTO> coupons) {
        this.coupons = coupons;
    }

    public void setVersion(final Integer version) {
        this.version = version;
    }

    public void setDisabled(final Integer disabled) {
        this.disabled = disabled;
    }

    public void setLoginUser(final LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public void setMerchantId(final Integer merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SecKillActivityConfigReplaceRequestVO)) {
            return false;
        }
        final SecKillActivityConfigReplaceRequestVO other = (SecKillActivityConfigReplaceRequestVO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual to refuse plain instances of this class.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$activityCode = this.getActivityCode();
        final Object other$activityCode = other.getActivityCode();
        if (this$activityCode == null ? other$activityCode != null : !this$activityCode.equals(other$activityCode)) {
            return false;
        }
        final Object this$activityName = this.getActivityName();
        final Object other$activityName = other.getActivityName();
        if (this$activityName == null ? other$activityName != null : !this$activityName.equals(other$activityName)) {
            return false;
        }
        final Object this$sysCompanyId = this.getSysCompanyId();
        final Object other$sysCompanyId = other.getSysCompanyId();
        if (this$sysCompanyId == null ? other$sysCompanyId != null : !this$sysCompanyId.equals(other$sysCompanyId)) {
            return false;
        }
        final Object this$sysBrandId = this.getSysBrandId();
        final Object other$sysBrandId = other.getSysBrandId();
        if (this$sysBrandId == null ? other$sysBrandId != null : !this$sysBrandId.equals(other$sysBrandId)) {
            return false;
        }
        final Object this$activityType = this.getActivityType();
        final Object other$activityType = other.getActivityType();
        if (this$activityType == null ? other$activityType != null : !this$activityType.equals(other$activityType)) {
            return false;
        }
        final Object this$activityStatus = this.getActivityStatus();
        final Object other$activityStatus = other.getActivityStatus();
        if (this$activityStatus == null ? other$activityStatus != null
                : !this$activityStatus.equals(other$activityStatus)) {
            return false;
        }
        final Object this$activityRule = this.getActivityRule();
        final Object other$activityRule = other.getActivityRule();
        if (this$activityRule == null ? other$activityRule != null : !this$activityRule.equals(other$activityRule)) {
            return false;
        }
        final Object this$seckillStartTime = this.getSeckillStartTime();
        final Object other$seckillStartTime = other.getSeckillStartTime();
        if (this$seckillStartTime == null ? other$seckillStartTime != null
                : !this$seckillStartTime.equals(other$seckillStartTime)) {
            return false;
        }
        final Object this$seckillEndTime = this.getSeckillEndTime();
        final Object other$seckillEndTime = other.getSeckillEndTime();
        if (this$seckillEndTime == null ? other$seckillEndTime != null
                : !this$seckillEndTime.equals(other$seckillEndTime)) {
            return false;
        }
        final Object this$activityPurchaseLimit = this.getActivityPurchaseLimit();
        final Object other$activityPurchaseLimit = other.getActivityPurchaseLimit();
        if (this$activityPurchaseLimit == null ? other$activityPurchaseLimit != null
                : !this$activityPurchaseLimit.equals(other$activityPurchaseLimit)) {
            return false;
        }
        final Object this$activityCountLimit = this.getActivityCountLimit();
        final Object other$activityCountLimit = other.getActivityCountLimit();
        if (this$activityCountLimit == null ? other$activityCountLimit != null
                : !this$activityCountLimit.equals(other$activityCountLimit)) {
            return false;
        }
        final Object this$activityPurchase = this.getActivityPurchase();
        final Object other$activityPurchase = other.getActivityPurchase();
        if (this$activityPurchase == null ? other$activityPurchase != null
                : !this$activityPurchase.equals(other$activityPurchase)) {
            return false;
        }
        final Object this$activityCount = this.getActivityCount();
        final Object other$activityCount = other.getActivityCount();
        if (this$activityCount == null ? other$activityCount != null
                : !this$activityCount.equals(other$activityCount)) {
            return false;
        }
        final Object this$isShow = this.getIsShow();
        final Object other$isShow = other.getIsShow();
        if (this$isShow == null ? other$isShow != null : !this$isShow.equals(other$isShow)) {
            return false;
        }
        final Object this$activityListImage = this.getActivityListImage();
        final Object other$activityListImage = other.getActivityListImage();
        if (this$activityListImage == null ? other$activityListImage != null
                : !this$activityListImage.equals(other$activityListImage)) {
            return false;
        }
        // List.equals compares element by element in order. The same goods in a different order
        // make two requests unequal, and the result depends on the element type's own equals.
        final Object this$goodses = this.getGoodses();
        final Object other$goodses = other.getGoodses();
        if (this$goodses == null ? other$goodses != null : !this$goodses.equals(other$goodses)) {
            return false;
        }
        final Object this$coupons = this.getCoupons();
        final Object other$coupons = other.getCoupons();
        if (this$coupons == null ? other$coupons != null : !this$coupons.equals(other$coupons)) {
            return false;
        }
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) {
            return false;
        }
        final Object this$disabled = this.getDisabled();
        final Object other$disabled = other.getDisabled();
        if (this$disabled == null ? other$disabled != null : !this$disabled.equals(other$disabled)) {
            return false;
        }
        final Object this$loginUser = this.getLoginUser();
        final Object other$loginUser = other.getLoginUser();
        if (this$loginUser == null ? other$loginUser != null : !this$loginUser.equals(other$loginUser)) {
            return false;
        }
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId)) {
            return false;
        }
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for instances of this class,
     * which stops such an instance from comparing equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SecKillActivityConfigReplaceRequestVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $activityCode = this.getActivityCode();
        result = result * PRIME + ($activityCode == null ? 43 : $activityCode.hashCode());
        final Object $activityName = this.getActivityName();
        result = result * PRIME + ($activityName == null ? 43 : $activityName.hashCode());
        final Object $sysCompanyId = this.getSysCompanyId();
        result = result * PRIME + ($sysCompanyId == null ? 43 : $sysCompanyId.hashCode());
        final Object $sysBrandId = this.getSysBrandId();
        result = result * PRIME + ($sysBrandId == null ? 43 : $sysBrandId.hashCode());
        final Object $activityType = this.getActivityType();
        result = result * PRIME + ($activityType == null ? 43 : $activityType.hashCode());
        final Object $activityStatus = this.getActivityStatus();
        result = result * PRIME + ($activityStatus == null ? 43 : $activityStatus.hashCode());
        final Object $activityRule = this.getActivityRule();
        result = result * PRIME + ($activityRule == null ? 43 : $activityRule.hashCode());
        final Object $seckillStartTime = this.getSeckillStartTime();
        result = result * PRIME + ($seckillStartTime == null ? 43 : $seckillStartTime.hashCode());
        final Object $seckillEndTime = this.getSeckillEndTime();
        result = result * PRIME + ($seckillEndTime == null ? 43 : $seckillEndTime.hashCode());
        final Object $activityPurchaseLimit = this.getActivityPurchaseLimit();
        result = result * PRIME + ($activityPurchaseLimit == null ? 43 : $activityPurchaseLimit.hashCode());
        final Object $activityCountLimit = this.getActivityCountLimit();
        result = result * PRIME + ($activityCountLimit == null ? 43 : $activityCountLimit.hashCode());
        final Object $activityPurchase = this.getActivityPurchase();
        result = result * PRIME + ($activityPurchase == null ? 43 : $activityPurchase.hashCode());
        final Object $activityCount = this.getActivityCount();
        result = result * PRIME + ($activityCount == null ? 43 : $activityCount.hashCode());
        final Object $isShow = this.getIsShow();
        result = result * PRIME + ($isShow == null ? 43 : $isShow.hashCode());
        final Object $activityListImage = this.getActivityListImage();
        result = result * PRIME + ($activityListImage == null ? 43 : $activityListImage.hashCode());
        final Object $goodses = this.getGoodses();
        result = result * PRIME + ($goodses == null ? 43 : $goodses.hashCode());
        final Object $coupons = this.getCoupons();
        result = result * PRIME + ($coupons == null ? 43 : $coupons.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $disabled = this.getDisabled();
        result = result * PRIME + ($disabled == null ? 43 : $disabled.hashCode());
        final Object $loginUser = this.getLoginUser();
        result = result * PRIME + ($loginUser == null ? 43 : $loginUser.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SecKillActivityConfigReplaceRequestVO(activityCode=" + this.getActivityCode() + ", activityName="
                + this.getActivityName() + ", sysCompanyId=" + this.getSysCompanyId() + ", sysBrandId="
                + this.getSysBrandId() + ", activityType=" + this.getActivityType() + ", activityStatus="
                + this.getActivityStatus() + ", activityRule=" + this.getActivityRule() + ", seckillStartTime="
                + this.getSeckillStartTime() + ", seckillEndTime=" + this.getSeckillEndTime()
                + ", activityPurchaseLimit=" + this.getActivityPurchaseLimit() + ", activityCountLimit="
                + this.getActivityCountLimit() + ", activityPurchase=" + this.getActivityPurchase()
                + ", activityCount=" + this.getActivityCount() + ", isShow=" + this.getIsShow()
                + ", activityListImage=" + this.getActivityListImage() + ", goodses=" + this.getGoodses()
                + ", coupons=" + this.getCoupons() + ", version=" + this.getVersion() + ", disabled="
                + this.getDisabled() + ", loginUser=" + this.getLoginUser() + ", merchantId=" + this.getMerchantId()
                + ")";
    }
}

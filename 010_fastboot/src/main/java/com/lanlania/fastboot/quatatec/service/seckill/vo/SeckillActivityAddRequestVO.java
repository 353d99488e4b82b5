/*
 * Carries the fields for creating a seckill activity as a plain mutable bean with eleven nullable
 * fields. Its setters assign directly and check nothing, so the coded values, the time window and
 * the limits arrive unvalidated, and any checking falls to the code that reads them. equals,
 * hashCode and toString all go through the getters over the same eleven fields in declaration
 * order, which keeps equal objects on equal hashes. A new field has to be added to all three.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * @description: 秒杀活动的新增VO
 **/
public class SeckillActivityAddRequestVO {
    @ApiModelProperty(value = "活动编号")
    private String activityCode;

    @ApiModelProperty(value = "活动名称")
    private String activityName;

    /**
     * Company and brand ids are Integer values stored as given; equals compares them by value, not
     * by reference, so two separately boxed ids of the same number match.
     */
    @ApiModelProperty(value = "所属企业id")
    private Integer sysCompanyId;

    @ApiModelProperty(value = "所属品牌id")
    private Integer sysBrandId;

    /**
     * The type is a Byte code whose meaning comes only from its API description: 0 daily, 1
     * weekly, 2 monthly, 3 custom dates. Any other Byte value is stored just the same.
     */
    @ApiModelProperty(value = "活动类型 0每日 1每周 2每月 3自定义日期")
    private Byte activityType;

    /**
     * The rule is free text whose form depends on activityType according to its description; this
     * class neither parses it nor checks that it fits the type.
     */
    @ApiModelProperty(value = "活动规则 根据类型设置")
    private String activityRule;

    /**
     * Start and end times are java.util.Date; nothing here checks that the start comes before the
     * end or that either is set.
     */
    @ApiModelProperty(value = "秒杀开始时间")
    private Date seckillStartTime;

    @ApiModelProperty(value = "秒杀结束时间")
    private Date seckillEndTime;

    /**
     * Status is a Byte code (0 pending, 1 in progress, 2 ended, 3 disabled, according to its
     * description), stored without any range check.
     */
    @ApiModelProperty(value = "活动状态 0待开始 1活动中 2已结束 3已禁用")
    private Byte activityStatus;

    /**
     * Both limits are Integer, so null (not set) and 0 are distinct here, and equals and hashCode
     * treat them differently.
     */
    @ApiModelProperty(value = "活动购买限制/次")
    private Integer activityPurchaseLimit;

    /**
     * This count limit sits beside the purchase limit with no relation enforced between them;
     * either one can be null independently.
     */
    @ApiModelProperty(value = "活动抢购次数")
    private Integer activityCountLimit;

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

    public Byte getActivityType() {
        return activityType;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public Date getSeckillStartTime() {
        return seckillStartTime;
    }

    public Date getSeckillEndTime() {
        return seckillEndTime;
    }

    public Byte getActivityStatus() {
        return activityStatus;
    }

    public Integer getActivityPurchaseLimit() {
        return activityPurchaseLimit;
    }

    public Integer getActivityCountLimit() {
        return activityCountLimit;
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

    public void setActivityType(final Byte activityType) {
        this.activityType = activityType;
    }

    public void setActivityRule(final String activityRule) {
        this.activityRule = activityRule;
    }

    public void setSeckillStartTime(final Date seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public void setSeckillEndTime(final Date seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public void setActivityStatus(final Byte activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityPurchaseLimit(final Integer activityPurchaseLimit) {
        this.activityPurchaseLimit = activityPurchaseLimit;
    }

    public void setActivityCountLimit(final Integer activityCountLimit) {
        this.activityCountLimit = activityCountLimit;
    }

    /**
     * Checks the same instance first, then the type, then the other side's canEqual so a subclass
     * can refuse, then compares all eleven fields null-safely. Byte codes compare by value, and
     * the two Date fields compare by their millisecond instants, so dates built separately for the
     * same moment are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeckillActivityAddRequestVO)) return false;
        final SeckillActivityAddRequestVO other = (SeckillActivityAddRequestVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$activityCode = this.getActivityCode();
        final Object other$activityCode = other.getActivityCode();
        if (this$activityCode == null ? other$activityCode != null : !this$activityCode.equals(other$activityCode))
            return false;
        final Object this$activityName = this.getActivityName();
        final Object other$activityName = other.getActivityName();
        if (this$activityName == null ? other$activityName != null : !this$activityName.equals(other$activityName))
            return false;
        final Object this$sysCompanyId = this.getSysCompanyId();
        final Object other$sysCompanyId = other.getSysCompanyId();
        if (this$sysCompanyId == null ? other$sysCompanyId != null : !this$sysCompanyId.equals(other$sysCompanyId))
            return false;
        final Object this$sysBrandId = this.getSysBrandId();
        final Object other$sysBrandId = other.getSysBrandId();
        if (this$sysBrandId == null ? other$sysBrandId != null : !this$sysBrandId.equals(other$sysBrandId))
            return false;
        final Object this$activityType = this.getActivityType();
        final Object other$activityType = other.getActivityType();
        if (this$activityType == null ? other$activityType != null : !this$activityType.equals(other$activityType))
            return false;
        final Object this$activityRule = this.getActivityRule();
        final Object other$activityRule = other.getActivityRule();
        if (this$activityRule == null ? other$activityRule != null : !this$activityRule.equals(other$activityRule))
            return false;
        final Object this$seckillStartTime = this.getSeckillStartTime();
        final Object other$seckillStartTime = other.getSeckillStartTime();
        if (this$seckillStartTime == null ? other$seckillStartTime != null : !this$seckillStartTime.equals(other$seckillStartTime))
            return false;
        final Object this$seckillEndTime = this.getSeckillEndTime();
        final Object other$seckillEndTime = other.getSeckillEndTime();
        if (this$seckillEndTime == null ? other$seckillEndTime != null : !this$seckillEndTime.equals(other$seckillEndTime))
            return false;
        final Object this$activityStatus = this.getActivityStatus();
        final Object other$activityStatus = other.getActivityStatus();
        if (this$activityStatus == null ? other$activityStatus != null : !this$activityStatus.equals(other$activityStatus))
            return false;
        final Object this$activityPurchaseLimit = this.getActivityPurchaseLimit();
        final Object other$activityPurchaseLimit = other.getActivityPurchaseLimit();
        if (this$activityPurchaseLimit == null ? other$activityPurchaseLimit != null : !this$activityPurchaseLimit.equals(other$activityPurchaseLimit))
            return false;
        final Object this$activityCountLimit = this.getActivityCountLimit();
        final Object other$activityCountLimit = other.getActivityCountLimit();
        if (this$activityCountLimit == null ? other$activityCountLimit != null : !this$activityCountLimit.equals(other$activityCountLimit))
            return false;
        return true;
    }

    /**
     * Called on the other object from equals, so a subclass overriding it keeps equality
     * symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeckillActivityAddRequestVO;
    }

    /**
     * Folds the eleven field hashes as result*59 + hash, starting from 1, with 43 standing for
     * null. An all-null instance goes 1, then 102, then 6061 after the first two fields, and int
     * overflow simply wraps. The hash depends on every field, so calling a setter on an instance
     * already held in a HashSet or used as a HashMap key leaves it filed under its old hash.
     */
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
        final Object $activityRule = this.getActivityRule();
        result = result * PRIME + ($activityRule == null ? 43 : $activityRule.hashCode());
        final Object $seckillStartTime = this.getSeckillStartTime();
        result = result * PRIME + ($seckillStartTime == null ? 43 : $seckillStartTime.hashCode());
        final Object $seckillEndTime = this.getSeckillEndTime();
        result = result * PRIME + ($seckillEndTime == null ? 43 : $seckillEndTime.hashCode());
        final Object $activityStatus = this.getActivityStatus();
        result = result * PRIME + ($activityStatus == null ? 43 : $activityStatus.hashCode());
        final Object $activityPurchaseLimit = this.getActivityPurchaseLimit();
        result = result * PRIME + ($activityPurchaseLimit == null ? 43 : $activityPurchaseLimit.hashCode());
        final Object $activityCountLimit = this.getActivityCountLimit();
        result = result * PRIME + ($activityCountLimit == null ? 43 : $activityCountLimit.hashCode());
        return result;
    }

    /**
     * Lists all eleven fields by name. The dates print through Date.toString, which uses the JVM's
     * default time zone, and the Byte codes print as plain numbers.
     */
    @Override
    public String toString() {
        return "SeckillActivityAddRequestVO(activityCode=" + this.getActivityCode() + ", activityName=" + this.getActivityName() + ", sysCompanyId=" + this.getSysCompanyId() + ", sysBrandId=" + this.getSysBrandId() + ", activityType=" + this.getActivityType() + ", activityRule=" + this.getActivityRule() + ", seckillStartTime=" + this.getSeckillStartTime() + ", seckillEndTime=" + this.getSeckillEndTime() + ", activityStatus=" + this.getActivityStatus() + ", activityPurchaseLimit=" + this.getActivityPurchaseLimit() + ", activityCountLimit=" + this.getActivityCountLimit() + ")";
    }


}

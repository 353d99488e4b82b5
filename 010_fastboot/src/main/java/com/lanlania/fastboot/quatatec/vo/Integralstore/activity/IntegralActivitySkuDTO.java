/*
 * Holds the data for one SKU in a points-store activity: identifiers, the regular and activity
 * prices in points (Long) and cash (BigDecimal), and several groups of stock counts, each split by
 * payment mode. The Bean Validation constraints on a few fields and the Swagger ApiModelProperty
 * descriptions make it usable as a request or response body, but the constraints only run when a
 * validator is invoked. Every field is read through its getter, and equals, hashCode and toString
 * all go through those getters. As a result, the three change-count getters that map null to 0
 * make null and an explicit 0 indistinguishable in comparison, hashing and printing. No call order
 * is required, and no method changes state except the setters.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Mutable bean with only the implicit no-argument constructor, so a framework can create it and
 * fill it through the setters. No setter validates or normalises its argument, so the annotations
 * below are the only declared constraints.
 */
public class IntegralActivitySkuDTO {
    /**
     * id is a Long while goodsId and skuId are Integer, so comparing id with either of them
     * through equals gives false even for the same number, because Long.equals(Integer) is false.
     */
    private Long id;
    private Integer goodsId;
    /**
     * goodsNo carries no constraint, so null or blank values pass validation, unlike skuNo below.
     */
    @ApiModelProperty("商品编号")
    private String goodsNo;
    @ApiModelProperty(value = "sku编号")
    /** sku商品编码 */
    @NotBlank(message = "sku编号不能为空")
    private String skuNo;
    /**
     * skuId is an unconstrained Integer that may be null. equals compares it by value, so two
     * objects that differ only in skuId are unequal.
     */
    @ApiModelProperty(value = "skuId")
    private Integer skuId;
    @ApiModelProperty(value = "商品名称")
    /** 商品名称 */
    @NotBlank(message = "sku商品名称不能为空")
    private String goodsName;
    @ApiModelProperty(value = "规格名称")
    /** 规格名称 */
    private String specName;
    /**
     * Activity price in points, held as a whole-number Long with no range check, so zero or
     * negative values pass validation.
     */
    @ApiModelProperty("活动积分价格")
    private Long activityPrice;
    @ApiModelProperty("活动现金价")
    @Digits(integer = 10, fraction = 2, message = "活动现金价整数位最大为10，小数位最大为2")
    private BigDecimal activityCashPrice;

    /**
     * Regular price in points. Together with cashPrice and the secondPrice/secondCashPrice pair,
     * it forms the non-activity price set, and none of these four fields carries a constraint.
     */
    @ApiModelProperty(value = "商品售价(积分)")
    /** 商品规格积分售价 */
    private Long price;
    /**
     * The Swagger text says this value comes from the first item of the goods details. This class
     * only stores whatever BigDecimal a caller sets, including null.
     */
    @ApiModelProperty(value = "现金价(商品明细第一个)")
    private BigDecimal cashPrice;
    /**
     * According to their Swagger texts, secondPrice and secondCashPrice are the points part and
     * the cash part of the points-plus-cash price. They are typed Long and BigDecimal, like the
     * single-mode prices.
     */
    @ApiModelProperty("积分+现金-积分价格")
    private Long secondPrice;
    @ApiModelProperty(value = "积分+现金-现金价格")
    private BigDecimal secondCashPrice;
    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    @NotBlank(message = "价格类型不能为空")
    private String priceType;
    @ApiModelProperty(value = "活动库存")
    @NotNull(message = "活动库存不能为空")
    @Min(value = 0, message = "活动库存仅支持整数，必须小于等于实际库存")
    /** 活动传进来的总库存 */
    private Integer activityStock;
    /**
     * endTime is a mutable java.util.Date, stored by the setter and returned by the getter as the
     * same reference. A caller that modifies the returned Date therefore changes this object, and
     * with it the result of equals and hashCode.
     */
    @ApiModelProperty(value = "电子卷有效期截止时间", name = "endTime")
    private Date endTime;

    /**
     * goodsType is an Integer code whose Swagger text lists 0 and 1. Nothing restricts it to those
     * values, and it may be null.
     */
    @ApiModelProperty(value = "商品类型：0普通商品1电子卡卷", name = "goodsType")
    /** 商品类型 0普通商品1电子券 */
    private Integer goodsType;
    /** 积分修改的数量 */
    private Integer changePriceStock;
    /** 现金购修改的数量 */
    private Integer changeCashStock;
    /** 现金+积分修改的数量 */
    private Integer changeCashBonusStock;
    /**
     * actualStock and maxStock have no payment-mode suffix. The groups that follow come in triples
     * for the points, cash and points-plus-cash modes.
     */
    @ApiModelProperty("实际库存")
    /** 实际库存 */
    private Integer actualStock;
    /** 最大库存 */
    private Integer maxStock;
    /** 逻辑删除 */
    private Integer deleted;
    /**
     * activityPriceStock, activityCashPriceStock and activityCashBonusStock form the per-mode
     * activity stock triple next to activityStock. No annotation ties their sum to activityStock,
     * so any consistency between them is left to the code that fills this object.
     */
    @ApiModelProperty("积分活动库存")
    /** 活动积分库存 */
    private Integer activityPriceStock;
    @ApiModelProperty("现金活动库存")
    /** 活动现金库存 */
    private Integer activityCashPriceStock;
    @ApiModelProperty("现金积分活动库存")
    /** 活动现金+积分库存 */
    private Integer activityCashBonusStock;
    /**
     * activitySecondPrice and activitySecondCashPrice mirror secondPrice and secondCashPrice for
     * the activity price. They keep the same Long/BigDecimal split and the same BigDecimal scale
     * sensitivity in equals.
     */
    @ApiModelProperty("积分+现金-积分价格")
    /** 活动下 积分 */
    private Long activitySecondPrice;
    @ApiModelProperty("积分+现金-现金价格")
    /** 活动下 现金 */
    private BigDecimal activitySecondCashPrice;
    /**
     * priceStock, cashPriceStock and cashBonusStock form the per-mode actual-stock triple. Each is
     * an unconstrained Integer that may be null.
     */
    @ApiModelProperty("积分实际库存")
    /** 积分实际库存 */
    private Integer priceStock;
    @ApiModelProperty("现金实际库存")
    /** 现金实际库存 */
    private Integer cashPriceStock;
    @ApiModelProperty("现金+积分库存")
    /** 现金+积分实际库存 */
    private Integer cashBonusStock;
    /**
     * maxCashBonusStock, maxPriceStock and maxCashPriceStock form the per-mode maximum-stock
     * triple. None is constrained, and each may be null.
     */
    @ApiModelProperty("最大现金+积分库存")
    /** 最大现金积分库存 */
    private Integer maxCashBonusStock;
    @ApiModelProperty("最大积分库存")
    /** 最大积分库存 */
    private Integer maxPriceStock;
    @ApiModelProperty("最大现金积分库存")
    /** 最大现金库存 */
    private Integer maxCashPriceStock;
    /**
     * The four static fields repeat the shape of the activity stock: one total plus the three
     * per-mode counts. Like every other field, they take part in equals, hashCode and toString.
     */
    @ApiModelProperty("静态秒杀库存")
    private Integer staticActivityStock;
    @ApiModelProperty("静态秒杀积分库存")
    private Integer staticActivityPriceStock;
    @ApiModelProperty("静态秒杀现金库存")
    private Integer staticActivityCashPriceStock;
    @ApiModelProperty("静态秒杀积分-现金库存")
    private Integer staticActivityCashBonusStock;

    /**
     * Returns 0 instead of null, so a caller can unbox and add without a null check;
     * getChangePriceStock() + 5 gives 5 when the count is unset. The field itself still holds null
     * until a value is set, and passing null to the setter brings back the 0 reading.
     */
    public Integer getChangePriceStock() {
        return changePriceStock == null ? 0 : changePriceStock;
    }

    /**
     * Same null-to-0 mapping as getChangePriceStock, applied to the cash-mode change count.
     */
    public Integer getChangeCashStock() {
        return changeCashStock == null ? 0 : changeCashStock;
    }

    /**
     * Same null-to-0 mapping, applied to the points-plus-cash change count. These three getters
     * are the only ones in the class with a default.
     */
    public Integer getChangeCashBonusStock() {
        return changeCashBonusStock == null ? 0 : changeCashBonusStock;
    }

    /**
     * The plain getters from here on return the stored value as is, including null. Unboxing one
     * of them, as in int s = getActivityStock(), throws NullPointerException when the field is
     * unset.
     */
    public Long getId() {
        return id;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public Long getActivityPrice() {
        return activityPrice;
    }

    public BigDecimal getActivityCashPrice() {
        return activityCashPrice;
    }

    public Long getPrice() {
        return price;
    }

    public BigDecimal getCashPrice() {
        return cashPrice;
    }

    public Long getSecondPrice() {
        return secondPrice;
    }

    public BigDecimal getSecondCashPrice() {
        return secondCashPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public Integer getActivityStock() {
        return activityStock;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public Integer getActualStock() {
        return actualStock;
    }

    public Integer getMaxStock() {
        return maxStock;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public Integer getActivityPriceStock() {
        return activityPriceStock;
    }

    public Integer getActivityCashPriceStock() {
        return activityCashPriceStock;
    }

    public Integer getActivityCashBonusStock() {
        return activityCashBonusStock;
    }

    public Long getActivitySecondPrice() {
        return activitySecondPrice;
    }

    public BigDecimal getActivitySecondCashPrice() {
        return activitySecondCashPrice;
    }

    public Integer getPriceStock() {
        return priceStock;
    }

    public Integer getCashPriceStock() {
        return cashPriceStock;
    }

    public Integer getCashBonusStock() {
        return cashBonusStock;
    }

    public Integer getMaxCashBonusStock() {
        return maxCashBonusStock;
    }

    public Integer getMaxPriceStock() {
        return maxPriceStock;
    }

    public Integer getMaxCashPriceStock() {
        return maxCashPriceStock;
    }

    public Integer getStaticActivityStock() {
        return staticActivityStock;
    }

    public Integer getStaticActivityPriceStock() {
        return staticActivityPriceStock;
    }

    public Integer getStaticActivityCashPriceStock() {
        return staticActivityCashPriceStock;
    }

    public Integer getStaticActivityCashBonusStock() {
        return staticActivityCashBonusStock;
    }

    /**
     * Setters store the argument unchanged, without null checks or copying. Setting a value does
     * not re-run any validation annotation.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setGoodsId(final Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNo(final String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setSkuNo(final String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuId(final Integer skuId) {
        this.skuId = skuId;
    }

    public void setGoodsName(final String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSpecName(final String specName) {
        this.specName = specName;
    }

    public void setActivityPrice(final Long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityCashPrice(final BigDecimal activityCashPrice) {
        this.activityCashPrice = activityCashPrice;
    }

    public void setPrice(final Long price) {
        this.price = price;
    }

    public void setCashPrice(final BigDecimal cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setSecondPrice(final Long secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setSecondCashPrice(final BigDecimal secondCashPrice) {
        this.secondCashPrice = secondCashPrice;
    }

    public void setPriceType(final String priceType) {
        this.priceType = priceType;
    }

    public void setActivityStock(final Integer activityStock) {
        this.activityStock = activityStock;
    }

    public void setEndTime(final Date endTime) {
        this.endTime = endTime;
    }

    public void setGoodsType(final Integer goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * null is accepted here and reads back as 0 through getChangePriceStock, while equals still
     * treats it the same as an explicit 0.
     */
    public void setChangePriceStock(final Integer changePriceStock) {
        this.changePriceStock = changePriceStock;
    }

    public void setChangeCashStock(final Integer changeCashStock) {
        this.changeCashStock = changeCashStock;
    }

    public void setChangeCashBonusStock(final Integer changeCashBonusStock) {
        this.changeCashBonusStock = changeCashBonusStock;
    }

    public void setActualStock(final Integer actualStock) {
        this.actualStock = actualStock;
    }

    public void setMaxStock(final Integer maxStock) {
        this.maxStock = maxStock;
    }

    public void setDeleted(final Integer deleted) {
        this.deleted = deleted;
    }

    public void setActivityPriceStock(final Integer activityPriceStock) {
        this.activityPriceStock = activityPriceStock;
    }

    public void setActivityCashPriceStock(final Integer activityCashPriceStock) {
        this.activityCashPriceStock = activityCashPriceStock;
    }

    public void setActivityCashBonusStock(final Integer activityCashBonusStock) {
        this.activityCashBonusStock = activityCashBonusStock;
    }

    public void setActivitySecondPrice(final Long activitySecondPrice) {
        this.activitySecondPrice = activitySecondPrice;
    }

    public void setActivitySecondCashPrice(final BigDecimal activitySecondCashPrice) {
        this.activitySecondCashPrice = activitySecondCashPrice;
    }

    public void setPriceStock(final Integer priceStock) {
        this.priceStock = priceStock;
    }

    public void setCashPriceStock(final Integer cashPriceStock) {
        this.cashPriceStock = cashPriceStock;
    }

    public void setCashBonusStock(final Integer cashBonusStock) {
        this.cashBonusStock = cashBonusStock;
    }

    public void setMaxCashBonusStock(final Integer maxCashBonusStock) {
        this.maxCashBonusStock = maxCashBonusStock;
    }

    public void setMaxPriceStock(final Integer maxPriceStock) {
        this.maxPriceStock = maxPriceStock;
    }

    public void setMaxCashPriceStock(final Integer maxCashPriceStock) {
        this.maxCashPriceStock = maxCashPriceStock;
    }

    public void setStaticActivityStock(final Integer staticActivityStock) {
        this.staticActivityStock = staticActivityStock;
    }

    public void setStaticActivityPriceStock(final Integer staticActivityPriceStock) {
        this.staticActivityPriceStock = staticActivityPriceStock;
    }

    public void setStaticActivityCashPriceStock(final Integer staticActivityCashPriceStock) {
        this.staticActivityCashPriceStock = staticActivityCashPriceStock;
    }

    public void setStaticActivityCashBonusStock(final Integer staticActivityCashBonusStock) {
        this.staticActivityCashBonusStock = staticActivityCashBonusStock;
    }

    /**
     * Compares all 38 fields one by one through their getters and returns false at the first
     * mismatch. Two nulls count as equal, and null against a non-null value counts as unequal.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same instance is equal to itself without any field being
        // examined.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof IntegralActivitySkuDTO)) {
            return false;
        }
        final IntegralActivitySkuDTO other = (IntegralActivitySkuDTO) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain instance, which
        // keeps a.equals(b) and b.equals(a) in agreement. Without this check, a plain instance
        // could equal a subclass instance that does not equal it back.
        if (!other.canEqual(this)) {
            return false;
        }
        // Values are read as Object, so each comparison uses the runtime type's equals method.
        // Every pair compared here comes from the same field, so both sides always share a
        // declared type.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The conditional reads: if this side is null, the fields differ only when the other side
        // is non-null. Otherwise the values are compared with equals. Every block below repeats
        // this pattern.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) {
            return false;
        }
        final Object this$goodsNo = this.getGoodsNo();
        final Object other$goodsNo = other.getGoodsNo();
        if (this$goodsNo == null ? other$goodsNo != null : !this$goodsNo.equals(other$goodsNo)) {
            return false;
        }
        final Object this$skuNo = this.getSkuNo();
        final Object other$skuNo = other.getSkuNo();
        if (this$skuNo == null ? other$skuNo != null : !this$skuNo.equals(other$skuNo)) {
            return false;
        }
        final Object this$skuId = this.getSkuId();
        final Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId)) {
            return false;
        }
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) {
            return false;
        }
        final Object this$specName = this.getSpecName();
        final Object other$specName = other.getSpecName();
        if (this$specName == null ? other$specName != null : !this$specName.equals(other$specName)) {
            return false;
        }
        final Object this$activityPrice = this.getActivityPrice();
        final Object other$activityPrice = other.getActivityPrice();
        if (this$activityPrice == null ? other$activityPrice != null : !this$activityPrice.equals(other$activityPrice)) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so cash prices 10.5 and 10.50 make
        // two otherwise identical objects unequal. compareTo would treat them as equal, but it is
        // not used here.
        final Object this$activityCashPrice = this.getActivityCashPrice();
        final Object other$activityCashPrice = other.getActivityCashPrice();
        if (this$activityCashPrice == null ? other$activityCashPrice != null : !this$activityCashPrice.equals(other$activityCashPrice)) {
            return false;
        }
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) {
            return false;
        }
        final Object this$cashPrice = this.getCashPrice();
        final Object other$cashPrice = other.getCashPrice();
        if (this$cashPrice == null ? other$cashPrice != null : !this$cashPrice.equals(other$cashPrice)) {
            return false;
        }
        final Object this$secondPrice = this.getSecondPrice();
        final Object other$secondPrice = other.getSecondPrice();
        if (this$secondPrice == null ? other$secondPrice != null : !this$secondPrice.equals(other$secondPrice)) {
            return false;
        }
        final Object this$secondCashPrice = this.getSecondCashPrice();
        final Object other$secondCashPrice = other.getSecondCashPrice();
        if (this$secondCashPrice == null ? other$secondCashPrice != null : !this$secondCashPrice.equals(other$secondCashPrice)) {
            return false;
        }
        final Object this$priceType = this.getPriceType();
        final Object other$priceType = other.getPriceType();
        if (this$priceType == null ? other$priceType != null : !this$priceType.equals(other$priceType)) {
            return false;
        }
        final Object this$activityStock = this.getActivityStock();
        final Object other$activityStock = other.getActivityStock();
        if (this$activityStock == null ? other$activityStock != null : !this$activityStock.equals(other$activityStock)) {
            return false;
        }
        // Date.equals compares millisecond timestamps, so two separate Date objects for the same
        // instant are equal here.
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) {
            return false;
        }
        final Object this$goodsType = this.getGoodsType();
        final Object other$goodsType = other.getGoodsType();
        if (this$goodsType == null ? other$goodsType != null : !this$goodsType.equals(other$goodsType)) {
            return false;
        }
        // Because this goes through getChangePriceStock, a null field on one side and an explicit
        // 0 on the other compare as equal. The same holds for the two change counts that follow.
        final Object this$changePriceStock = this.getChangePriceStock();
        final Object other$changePriceStock = other.getChangePriceStock();
        if (this$changePriceStock == null ? other$changePriceStock != null : !this$changePriceStock.equals(other$changePriceStock)) {
            return false;
        }
        final Object this$changeCashStock = this.getChangeCashStock();
        final Object other$changeCashStock = other.getChangeCashStock();
        if (this$changeCashStock == null ? other$changeCashStock != null : !this$changeCashStock.equals(other$changeCashStock)) {
            return false;
        }
        final Object this$changeCashBonusStock = this.getChangeCashBonusStock();
        final Object other$changeCashBonusStock = other.getChangeCashBonusStock();
        if (this$changeCashBonusStock == null ? other$changeCashBonusStock != null : !this$changeCashBonusStock.equals(other$changeCashBonusStock)) {
            return false;
        }
        final Object this$actualStock = this.getActualStock();
        final Object other$actualStock = other.getActualStock();
        if (this$actualStock == null ? other$actualStock != null : !this$actualStock.equals(other$actualStock)) {
            return false;
        }
        final Object this$maxStock = this.getMaxStock();
        final Object other$maxStock = other.getMaxStock();
        if (this$maxStock == null ? other$maxStock != null : !this$maxStock.equals(other$maxStock)) {
            return false;
        }
        final Object this$deleted = this.getDeleted();
        final Object other$deleted = other.getDeleted();
        if (this$deleted == null ? other$deleted != null : !this$deleted.equals(other$deleted)) {
            return false;
        }
        final Object this$activityPriceStock = this.getActivityPriceStock();
        final Object other$activityPriceStock = other.getActivityPriceStock();
        if (this$activityPriceStock == null ? other$activityPriceStock != null : !this$activityPriceStock.equals(other$activityPriceStock)) {
            return false;
        }
        final Object this$activityCashPriceStock = this.getActivityCashPriceStock();
        final Object other$activityCashPriceStock = other.getActivityCashPriceStock();
        if (this$activityCashPriceStock == null ? other$activityCashPriceStock != null : !this$activityCashPriceStock.equals(other$activityCashPriceStock)) {
            return false;
        }
        final Object this$activityCashBonusStock = this.getActivityCashBonusStock();
        final Object other$activityCashBonusStock = other.getActivityCashBonusStock();
        if (this$activityCashBonusStock == null ? other$activityCashBonusStock != null : !this$activityCashBonusStock.equals(other$activityCashBonusStock)) {
            return false;
        }
        final Object this$activitySecondPrice = this.getActivitySecondPrice();
        final Object other$activitySecondPrice = other.getActivitySecondPrice();
        if (this$activitySecondPrice == null ? other$activitySecondPrice != null : !this$activitySecondPrice.equals(other$activitySecondPrice)) {
            return false;
        }
        final Object this$activitySecondCashPrice = this.getActivitySecondCashPrice();
        final Object other$activitySecondCashPrice = other.getActivitySecondCashPrice();
        if (this$activitySecondCashPrice == null ? other$activitySecondCashPrice != null : !this$activitySecondCashPrice.equals(other$activitySecondCashPrice)) {
            return false;
        }
        final Object this$priceStock = this.getPriceStock();
        final Object other$priceStock = other.getPriceStock();
        if (this$priceStock == null ? other$priceStock != null : !this$priceStock.equals(other$priceStock)) {
            return false;
        }
        final Object this$cashPriceStock = this.getCashPriceStock();
        final Object other$cashPriceStock = other.getCashPriceStock();
        if (this$cashPriceStock == null ? other$cashPriceStock != null : !this$cashPriceStock.equals(other$cashPriceStock)) {
            return false;
        }
        final Object this$cashBonusStock = this.getCashBonusStock();
        final Object other$cashBonusStock = other.getCashBonusStock();
        if (this$cashBonusStock == null ? other$cashBonusStock != null : !this$cashBonusStock.equals(other$cashBonusStock)) {
            return false;
        }
        final Object this$maxCashBonusStock = this.getMaxCashBonusStock();
        final Object other$maxCashBonusStock = other.getMaxCashBonusStock();
        if (this$maxCashBonusStock == null ? other$maxCashBonusStock != null : !this$maxCashBonusStock.equals(other$maxCashBonusStock)) {
            return false;
        }
        final Object this$maxPriceStock = this.getMaxPriceStock();
        final Object other$maxPriceStock = other.getMaxPriceStock();
        if (this$maxPriceStock == null ? other$maxPriceStock != null : !this$maxPriceStock.equals(other$maxPriceStock)) {
            return false;
        }
        final Object this$maxCashPriceStock = this.getMaxCashPriceStock();
        final Object other$maxCashPriceStock = other.getMaxCashPriceStock();
        if (this$maxCashPriceStock == null ? other$maxCashPriceStock != null : !this$maxCashPriceStock.equals(other$maxCashPriceStock)) {
            return false;
        }
        final Object this$staticActivityStock = this.getStaticActivityStock();
        final Object other$staticActivityStock = other.getStaticActivityStock();
        if (this$staticActivityStock == null ? other$staticActivityStock != null : !this$staticActivityStock.equals(other$staticActivityStock)) {
            return false;
        }
        final Object this$staticActivityPriceStock = this.getStaticActivityPriceStock();
        final Object other$staticActivityPriceStock = other.getStaticActivityPriceStock();
        if (this$staticActivityPriceStock == null ? other$staticActivityPriceStock != null : !this$staticActivityPriceStock.equals(other$staticActivityPriceStock)) {
            return false;
        }
        final Object this$staticActivityCashPriceStock = this.getStaticActivityCashPriceStock();
        final Object other$staticActivityCashPriceStock = other.getStaticActivityCashPriceStock();
        if (this$staticActivityCashPriceStock == null ? other$staticActivityCashPriceStock != null : !this$staticActivityCashPriceStock.equals(other$staticActivityCashPriceStock)) {
            return false;
        }
        final Object this$staticActivityCashBonusStock = this.getStaticActivityCashBonusStock();
        final Object other$staticActivityCashBonusStock = other.getStaticActivityCashBonusStock();
        if (this$staticActivityCashBonusStock == null ? other$staticActivityCashBonusStock != null : !this$staticActivityCashBonusStock.equals(other$staticActivityCashBonusStock)) {
            return false;
        }
        // Reached only when all 38 field pairs matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds fields can override it to
     * test against its own type, which makes the check in equals reject plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof IntegralActivitySkuDTO;
    }

    /**
     * Combines the values of the same 38 getters as equals, in the same order, so equal objects
     * get equal hash codes. A field added to equals without being added here breaks that contract.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 when the
        // field is null. int overflow simply wraps around, which only scatters the final value.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Worked start: with id and goodsId both null, the result goes 1*59+43 = 102, then
        // 102*59+43 = 6061 before goodsNo is mixed in.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $goodsNo = this.getGoodsNo();
        result = result * PRIME + ($goodsNo == null ? 43 : $goodsNo.hashCode());
        final Object $skuNo = this.getSkuNo();
        result = result * PRIME + ($skuNo == null ? 43 : $skuNo.hashCode());
        final Object $skuId = this.getSkuId();
        result = result * PRIME + ($skuId == null ? 43 : $skuId.hashCode());
        final Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final Object $specName = this.getSpecName();
        result = result * PRIME + ($specName == null ? 43 : $specName.hashCode());
        final Object $activityPrice = this.getActivityPrice();
        result = result * PRIME + ($activityPrice == null ? 43 : $activityPrice.hashCode());
        final Object $activityCashPrice = this.getActivityCashPrice();
        result = result * PRIME + ($activityCashPrice == null ? 43 : $activityCashPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $cashPrice = this.getCashPrice();
        result = result * PRIME + ($cashPrice == null ? 43 : $cashPrice.hashCode());
        final Object $secondPrice = this.getSecondPrice();
        result = result * PRIME + ($secondPrice == null ? 43 : $secondPrice.hashCode());
        final Object $secondCashPrice = this.getSecondCashPrice();
        result = result * PRIME + ($secondCashPrice == null ? 43 : $secondCashPrice.hashCode());
        final Object $priceType = this.getPriceType();
        result = result * PRIME + ($priceType == null ? 43 : $priceType.hashCode());
        final Object $activityStock = this.getActivityStock();
        result = result * PRIME + ($activityStock == null ? 43 : $activityStock.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $goodsType = this.getGoodsType();
        result = result * PRIME + ($goodsType == null ? 43 : $goodsType.hashCode());
        // The change counts never add 43, because their getters never return null. An unset count
        // adds Integer.valueOf(0).hashCode(), which is 0, matching how equals treats null and 0.
        final Object $changePriceStock = this.getChangePriceStock();
        result = result * PRIME + ($changePriceStock == null ? 43 : $changePriceStock.hashCode());
        final Object $changeCashStock = this.getChangeCashStock();
        result = result * PRIME + ($changeCashStock == null ? 43 : $changeCashStock.hashCode());
        final Object $changeCashBonusStock = this.getChangeCashBonusStock();
        result = result * PRIME + ($changeCashBonusStock == null ? 43 : $changeCashBonusStock.hashCode());
        final Object $actualStock = this.getActualStock();
        result = result * PRIME + ($actualStock == null ? 43 : $actualStock.hashCode());
        final Object $maxStock = this.getMaxStock();
        result = result * PRIME + ($maxStock == null ? 43 : $maxStock.hashCode());
        final Object $deleted = this.getDeleted();
        result = result * PRIME + ($deleted == null ? 43 : $deleted.hashCode());
        final Object $activityPriceStock = this.getActivityPriceStock();
        result = result * PRIME + ($activityPriceStock == null ? 43 : $activityPriceStock.hashCode());
        final Object $activityCashPriceStock = this.getActivityCashPriceStock();
        result = result * PRIME + ($activityCashPriceStock == null ? 43 : $activityCashPriceStock.hashCode());
        final Object $activityCashBonusStock = this.getActivityCashBonusStock();
        result = result * PRIME + ($activityCashBonusStock == null ? 43 : $activityCashBonusStock.hashCode());
        final Object $activitySecondPrice = this.getActivitySecondPrice();
        result = result * PRIME + ($activitySecondPrice == null ? 43 : $activitySecondPrice.hashCode());
        final Object $activitySecondCashPrice = this.getActivitySecondCashPrice();
        result = result * PRIME + ($activitySecondCashPrice == null ? 43 : $activitySecondCashPrice.hashCode());
        final Object $priceStock = this.getPriceStock();
        result = result * PRIME + ($priceStock == null ? 43 : $priceStock.hashCode());
        final Object $cashPriceStock = this.getCashPriceStock();
        result = result * PRIME + ($cashPriceStock == null ? 43 : $cashPriceStock.hashCode());
        final Object $cashBonusStock = this.getCashBonusStock();
        result = result * PRIME + ($cashBonusStock == null ? 43 : $cashBonusStock.hashCode());
        final Object $maxCashBonusStock = this.getMaxCashBonusStock();
        result = result * PRIME + ($maxCashBonusStock == null ? 43 : $maxCashBonusStock.hashCode());
        final Object $maxPriceStock = this.getMaxPriceStock();
        result = result * PRIME + ($maxPriceStock == null ? 43 : $maxPriceStock.hashCode());
        final Object $maxCashPriceStock = this.getMaxCashPriceStock();
        result = result * PRIME + ($maxCashPriceStock == null ? 43 : $maxCashPriceStock.hashCode());
        final Object $staticActivityStock = this.getStaticActivityStock();
        result = result * PRIME + ($staticActivityStock == null ? 43 : $staticActivityStock.hashCode());
        final Object $staticActivityPriceStock = this.getStaticActivityPriceStock();
        result = result * PRIME + ($staticActivityPriceStock == null ? 43 : $staticActivityPriceStock.hashCode());
        final Object $staticActivityCashPriceStock = this.getStaticActivityCashPriceStock();
        result = result * PRIME + ($staticActivityCashPriceStock == null ? 43 : $staticActivityCashPriceStock.hashCode());
        final Object $staticActivityCashBonusStock = this.getStaticActivityCashBonusStock();
        result = result * PRIME + ($staticActivityCashBonusStock == null ? 43 : $staticActivityCashBonusStock.hashCode());
        // Every field feeds the hash, including mutable ones such as endTime and the stock counts.
        // Changing any field after the object is stored in a HashSet or used as a HashMap key
        // therefore makes it unfindable there.
        return result;
    }

    /**
     * Builds one line listing all 38 fields in declaration order through the getters. Unset fields
     * print as null, except the three change counts, which print 0.
     */
    @Override
    public String toString() {
        // String concatenation calls toString on each value, so endTime prints in Date's default
        // format and BigDecimal values keep their scale; 10.50 prints as 10.50, not 10.5.
        return "IntegralActivitySkuDTO(id=" + this.getId() + ", goodsId=" + this.getGoodsId() + ", goodsNo=" + this.getGoodsNo() + ", skuNo=" + this.getSkuNo() + ", skuId=" + this.getSkuId() + ", goodsName=" + this.getGoodsName() + ", specName=" + this.getSpecName() + ", activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", price=" + this.getPrice() + ", cashPrice=" + this.getCashPrice() + ", secondPrice=" + this.getSecondPrice() + ", secondCashPrice=" + this.getSecondCashPrice() + ", priceType=" + this.getPriceType() + ", activityStock=" + this.getActivityStock() + ", endTime=" + this.getEndTime() + ", goodsType=" + this.getGoodsType() + ", changePriceStock=" + this.getChangePriceStock() + ", changeCashStock=" + this.getChangeCashStock() + ", changeCashBonusStock=" + this.getChangeCashBonusStock() + ", actualStock=" + this.getActualStock() + ", maxStock=" + this.getMaxStock() + ", deleted=" + this.getDeleted() + ", activityPriceStock=" + this.getActivityPriceStock() + ", activityCashPriceStock=" + this.getActivityCashPriceStock() + ", activityCashBonusStock=" + this.getActivityCashBonusStock() + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice=" + this.getActivitySecondCashPrice() + ", priceStock=" + this.getPriceStock() + ", cashPriceStock=" + this.getCashPriceStock() + ", cashBonusStock=" + this.getCashBonusStock() + ", maxCashBonusStock=" + this.getMaxCashBonusStock() + ", maxPriceStock=" + this.getMaxPriceStock() + ", maxCashPriceStock=" + this.getMaxCashPriceStock() + ", staticActivityStock=" + this.getStaticActivityStock() + ", staticActivityPriceStock=" + this.getStaticActivityPriceStock() + ", staticActivityCashPriceStock=" + this.getStaticActivityCashPriceStock() + ", staticActivityCashBonusStock=" + this.getStaticActivityCashBonusStock() + ")";
    }
}

/*
 * Holds one SKU entry of a timed sale activity as a mutable, serializable record: identifiers, the
 * normal and activity prices in points (Long) and cash (BigDecimal), several separate stock
 * counters, a sold count and audit fields. Callers fill it only through the setters and read it
 * through the getters, and no method checks or derives one field from another. Equality is by
 * value over every field, and hashCode mixes the same fields in the same order, so the two stay
 * consistent. The only call-order rule is about hashing: once a record is a key in a hash-based
 * collection, none of its fields may change.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value="generate.IntegralActivitySku秒杀活动商品sku表")
public class IntegralActivitySkuPO implements Serializable {

    /**
     * Like every other field it is a reference type, so it is null until set, and equals treats
     * two null ids as matching. Two unsaved records are then told apart only by their remaining
     * fields.
     */
    private Long id;

    /**
     * 活动编码
     */
    @ApiModelProperty(value = "活动编码")
    private Long activityId;

    /**
     * 商品id
     */
    @ApiModelProperty(value = "商品id")
    private Integer goodsId;

    /**
     * 商品编码
     */
    @ApiModelProperty(value = "商品编码")
    private String goodsNo;

    /**
     * sku编号
     */
    @ApiModelProperty(value = "sku编号")
    private String skuNo;

    /**
     * skuId
     */
    @ApiModelProperty(value = "skuId")
    private Integer skuId;

    /**
     * 商品名称
     */
    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    /**
     * 规格名称
     */
    @ApiModelProperty(value = "规格名称")
    private String specName;

    /**
     * 秒杀积分价格
     */
    @ApiModelProperty(value = "秒杀积分价格")
    private Long activityPrice;

    /**
     * 秒杀现金价
     */
    @ApiModelProperty(value = "秒杀现金价")
    private BigDecimal activityCashPrice;

    /**
     * 商品售价(积分)
     */
    @ApiModelProperty(value = "商品售价(积分)")
    private Long price;

    /**
     * 现金价(商品明细第一个)
     */
    @ApiModelProperty(value = "现金价(商品明细第一个)")
    private BigDecimal cashPrice;

    /**
     * 价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）
     */
    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    /**
     * 活动库存
     */
    @ApiModelProperty(value = "活动库存")
    private Integer activityStock;

    /**
     * 创建人id
     */
    @ApiModelProperty(value = "创建人id")
    private String creatorId;

    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    private String creator;

    /**
     * 修改人id
     */
    @ApiModelProperty(value = "修改人id")
    private String modifierId;

    /**
     * 修改人
     */
    @ApiModelProperty(value = "修改人")
    private String modifier;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Date gmtCreate;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    private Date gmtModified;

    /**
     * 是否删除：1删除，0未删除
     */
    @ApiModelProperty(value = "是否删除：1删除，0未删除")
    private Integer isDeleted;

    /**
     * 活动积分库存
     */
    @ApiModelProperty(value = "活动积分库存")
    private Integer activityPriceStock;

    /**
     * 活动现金库存
     */
    @ApiModelProperty(value = "活动现金库存")
    private Integer activityCashPriceStock;

    /**
     * 活动现金积分库存
     */
    @ApiModelProperty(value = "活动现金积分库存")
    private Integer activityCashBonusStock;

    /**
     * 活动积分+现金-积分价格
     */
    @ApiModelProperty(value = "活动积分+现金-积分价格")
    private Long activitySecondPrice;

    /**
     * 活动积分+现金-现金价格
     */
    @ApiModelProperty(value = "活动积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;

    /**
     * 静态秒杀总库存
     */
    @ApiModelProperty(value = "静态秒杀总库存")
    private Integer staticActivityStock;

    /**
     * 静态秒杀积分库存
     */
    @ApiModelProperty(value = "静态秒杀积分库存")
    private Integer staticActivityPriceStock;

    /**
     * 静态秒杀现金库存
     */
    @ApiModelProperty(value = "静态秒杀现金库存")
    private Integer staticActivityCashPriceStock;

    /**
     * 静态秒杀积分-现金库存
     */
    @ApiModelProperty(value = "静态秒杀积分-现金库存")
    private Integer staticActivityCashBonusStock;

    /**
     * 已售数量
     */
    @ApiModelProperty(value = "已售数量")
    private Integer soldNumber;

    /**
     * 品牌ID
     */
    @ApiModelProperty(value = "品牌ID")
    private Integer merchantId;

    /**
     * Java serialization checks this number when reading a stream. While it stays 1, streams
     * written before a field was added or removed still load, and fields missing from the stream
     * are left null because none here is a primitive. Changing the number makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Getters return the field exactly as stored, with no default. An unset Long or Integer comes
     * back as null, so a caller that unboxes it for arithmetic gets a NullPointerException unless
     * it checks first.
     */
    public Long getId() {
        return id;
    }

    public Long getActivityId() {
        return activityId;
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

    /**
     * Point prices are whole numbers held as Long, while cash prices are BigDecimal. Combining the
     * two needs an explicit conversion such as BigDecimal.valueOf(long), not plain arithmetic.
     */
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

    /**
     * The code is a String, so compare it with equals against a string such as "1", not with an
     * int. A value such as "01" or " 1" counts as a different code.
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * No code in this class ties this total to the per-price-type stocks, the static stocks or
     * soldNumber. Any rule that they add up is kept by the callers that set them.
     */
    public Integer getActivityStock() {
        return activityStock;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreator() {
        return creator;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifier() {
        return modifier;
    }

    /**
     * Returns the same mutable Date object the record holds, not a copy. Calling setTime on it
     * changes this record's creation time, its equals result and its hashCode.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    /**
     * This may be null, and comparing it with == against an int unboxes it and throws.
     * Integer.valueOf(1).equals(getIsDeleted()) returns false for null instead.
     */
    public Integer getIsDeleted() {
        return isDeleted;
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

    /**
     * The static counters are fields of their own. No setter copies them from or into the activity
     * counters, so callers must set both groups.
     */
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

    public Integer getSoldNumber() {
        return soldNumber;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    /**
     * Setters store the argument as given, with no null, range or sign check. The final modifier
     * only stops the method body from reassigning its parameter.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setActivityId(final Long activityId) {
        this.activityId = activityId;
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

    /**
     * Nothing here checks the activity point price against the normal price, or either price
     * against zero. Any Long, including a negative one, is kept.
     */
    public void setActivityPrice(final Long activityPrice) {
        this.activityPrice = activityPrice;
    }

    /**
     * The BigDecimal is stored with its scale unchanged. 9.9 and 9.90 therefore stay distinct
     * here, and equals and hashCode treat them as different values.
     */
    public void setActivityCashPrice(final BigDecimal activityCashPrice) {
        this.activityCashPrice = activityCashPrice;
    }

    public void setPrice(final Long price) {
        this.price = price;
    }

    public void setCashPrice(final BigDecimal cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setPriceType(final String priceType) {
        this.priceType = priceType;
    }

    public void setActivityStock(final Integer activityStock) {
        this.activityStock = activityStock;
    }

    public void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreator(final String creator) {
        this.creator = creator;
    }

    public void setModifierId(final String modifierId) {
        this.modifierId = modifierId;
    }

    public void setModifier(final String modifier) {
        this.modifier = modifier;
    }

    /**
     * Keeps the caller's Date object itself. If the caller later changes that Date, this record's
     * time changes with it.
     */
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(final Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * Any Integer is accepted, not only the 0 and 1 named in the field comment, and so is null.
     */
    public void setIsDeleted(final Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Setting a per-type stock does not update activityStock or soldNumber. A caller that lowers
     * one counter after a sale must set the others itself to keep them in step.
     */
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
     * A plain assignment with no bound: a negative count or a count above the stock fields is
     * stored as given.
     */
    public void setSoldNumber(final Integer soldNumber) {
        this.soldNumber = soldNumber;
    }

    public void setMerchantId(final Integer merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Returns true only when every field pair is either both null or equal by the field type's own
     * equals. Fields are checked in declaration order, and the method returns at the first
     * mismatch. Two records with the same id but a different gmtModified are therefore unequal, so
     * this is value equality, not identity by key.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference is equal to itself, which skips all field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof IntegralActivitySkuPO)) return false;
        final IntegralActivitySkuPO other = (IntegralActivitySkuPO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type refuses a plain instance here, so a.equals(b) and b.equals(a) give
        // the same answer.
        if (!other.canEqual((Object) this)) return false;
        // Fields are read through the getters, so a subclass that overrides a getter changes what
        // equals, hashCode and toString see.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Every field uses this check: a null on this side matches only a null on the other side.
        // Otherwise the comparison goes to the value's own equals, so no field can cause a
        // NullPointerException.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$activityId = this.getActivityId();
        final Object other$activityId = other.getActivityId();
        if (this$activityId == null ? other$activityId != null : !this$activityId.equals(other$activityId))
            return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$goodsNo = this.getGoodsNo();
        final Object other$goodsNo = other.getGoodsNo();
        if (this$goodsNo == null ? other$goodsNo != null : !this$goodsNo.equals(other$goodsNo)) return false;
        final Object this$skuNo = this.getSkuNo();
        final Object other$skuNo = other.getSkuNo();
        if (this$skuNo == null ? other$skuNo != null : !this$skuNo.equals(other$skuNo)) return false;
        final Object this$skuId = this.getSkuId();
        final Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId)) return false;
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        final Object this$specName = this.getSpecName();
        final Object other$specName = other.getSpecName();
        if (this$specName == null ? other$specName != null : !this$specName.equals(other$specName)) return false;
        final Object this$activityPrice = this.getActivityPrice();
        final Object other$activityPrice = other.getActivityPrice();
        if (this$activityPrice == null ? other$activityPrice != null : !this$activityPrice.equals(other$activityPrice))
            return false;
        final Object this$activityCashPrice = this.getActivityCashPrice();
        final Object other$activityCashPrice = other.getActivityCashPrice();
        // BigDecimal.equals compares the scale as well as the amount. Cash prices of 10.0 and
        // 10.00 make two records unequal, though compareTo would call those amounts equal.
        if (this$activityCashPrice == null ? other$activityCashPrice != null : !this$activityCashPrice.equals(other$activityCashPrice))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$cashPrice = this.getCashPrice();
        final Object other$cashPrice = other.getCashPrice();
        if (this$cashPrice == null ? other$cashPrice != null : !this$cashPrice.equals(other$cashPrice)) return false;
        final Object this$priceType = this.getPriceType();
        final Object other$priceType = other.getPriceType();
        // String equality is exact and case-sensitive, so a price type with padding or another
        // spelling does not match.
        if (this$priceType == null ? other$priceType != null : !this$priceType.equals(other$priceType)) return false;
        final Object this$activityStock = this.getActivityStock();
        final Object other$activityStock = other.getActivityStock();
        if (this$activityStock == null ? other$activityStock != null : !this$activityStock.equals(other$activityStock))
            return false;
        final Object this$creatorId = this.getCreatorId();
        final Object other$creatorId = other.getCreatorId();
        if (this$creatorId == null ? other$creatorId != null : !this$creatorId.equals(other$creatorId)) return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$modifierId = this.getModifierId();
        final Object other$modifierId = other.getModifierId();
        if (this$modifierId == null ? other$modifierId != null : !this$modifierId.equals(other$modifierId))
            return false;
        final Object this$modifier = this.getModifier();
        final Object other$modifier = other.getModifier();
        if (this$modifier == null ? other$modifier != null : !this$modifier.equals(other$modifier)) return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        // Date.equals compares millisecond values, so two Date objects for the same instant are
        // equal, and times one millisecond apart are not.
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$gmtModified = this.getGmtModified();
        final Object other$gmtModified = other.getGmtModified();
        if (this$gmtModified == null ? other$gmtModified != null : !this$gmtModified.equals(other$gmtModified))
            return false;
        final Object this$isDeleted = this.getIsDeleted();
        final Object other$isDeleted = other.getIsDeleted();
        if (this$isDeleted == null ? other$isDeleted != null : !this$isDeleted.equals(other$isDeleted)) return false;
        final Object this$activityPriceStock = this.getActivityPriceStock();
        final Object other$activityPriceStock = other.getActivityPriceStock();
        if (this$activityPriceStock == null ? other$activityPriceStock != null : !this$activityPriceStock.equals(other$activityPriceStock))
            return false;
        final Object this$activityCashPriceStock = this.getActivityCashPriceStock();
        final Object other$activityCashPriceStock = other.getActivityCashPriceStock();
        if (this$activityCashPriceStock == null ? other$activityCashPriceStock != null : !this$activityCashPriceStock.equals(other$activityCashPriceStock))
            return false;
        final Object this$activityCashBonusStock = this.getActivityCashBonusStock();
        final Object other$activityCashBonusStock = other.getActivityCashBonusStock();
        if (this$activityCashBonusStock == null ? other$activityCashBonusStock != null : !this$activityCashBonusStock.equals(other$activityCashBonusStock))
            return false;
        final Object this$activitySecondPrice = this.getActivitySecondPrice();
        final Object other$activitySecondPrice = other.getActivitySecondPrice();
        if (this$activitySecondPrice == null ? other$activitySecondPrice != null : !this$activitySecondPrice.equals(other$activitySecondPrice))
            return false;
        final Object this$activitySecondCashPrice = this.getActivitySecondCashPrice();
        final Object other$activitySecondCashPrice = other.getActivitySecondCashPrice();
        if (this$activitySecondCashPrice == null ? other$activitySecondCashPrice != null : !this$activitySecondCashPrice.equals(other$activitySecondCashPrice))
            return false;
        final Object this$staticActivityStock = this.getStaticActivityStock();
        final Object other$staticActivityStock = other.getStaticActivityStock();
        if (this$staticActivityStock == null ? other$staticActivityStock != null : !this$staticActivityStock.equals(other$staticActivityStock))
            return false;
        final Object this$staticActivityPriceStock = this.getStaticActivityPriceStock();
        final Object other$staticActivityPriceStock = other.getStaticActivityPriceStock();
        if (this$staticActivityPriceStock == null ? other$staticActivityPriceStock != null : !this$staticActivityPriceStock.equals(other$staticActivityPriceStock))
            return false;
        final Object this$staticActivityCashPriceStock = this.getStaticActivityCashPriceStock();
        final Object other$staticActivityCashPriceStock = other.getStaticActivityCashPriceStock();
        if (this$staticActivityCashPriceStock == null ? other$staticActivityCashPriceStock != null : !this$staticActivityCashPriceStock.equals(other$staticActivityCashPriceStock))
            return false;
        final Object this$staticActivityCashBonusStock = this.getStaticActivityCashBonusStock();
        final Object other$staticActivityCashBonusStock = other.getStaticActivityCashBonusStock();
        if (this$staticActivityCashBonusStock == null ? other$staticActivityCashBonusStock != null : !this$staticActivityCashBonusStock.equals(other$staticActivityCashBonusStock))
            return false;
        final Object this$soldNumber = this.getSoldNumber();
        final Object other$soldNumber = other.getSoldNumber();
        if (this$soldNumber == null ? other$soldNumber != null : !this$soldNumber.equals(other$soldNumber))
            return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        // Reached only after all field pairs have matched.
        return true;
    }

    /**
     * A protected hook that equals calls on the other object. A subclass that adds fields
     * overrides it to return other instanceof that subclass, so comparisons between a base record
     * and a subclass record return false in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof IntegralActivitySkuPO;
    }

    /**
     * Mixes every field in the same order as equals, so equal records get equal hash codes, as the
     * Object contract requires. Because every field has a setter, changing any of them while the
     * record sits in a HashSet or is a HashMap key leaves it under a stale hash, where lookups no
     * longer find it.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, with 43 used for
        // null. With id and activityId both null, the value goes from 1 to 1*59+43=102, then to
        // 102*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Long.hashCode of 7 is 7, so a record with id 7 has 1*59+7=66 after this first step.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $activityId = this.getActivityId();
        result = result * PRIME + ($activityId == null ? 43 : $activityId.hashCode());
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
        // BigDecimal.hashCode also depends on scale, so 10.0 and 10.00 hash differently, which
        // matches how equals treats them.
        result = result * PRIME + ($activityCashPrice == null ? 43 : $activityCashPrice.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $cashPrice = this.getCashPrice();
        result = result * PRIME + ($cashPrice == null ? 43 : $cashPrice.hashCode());
        final Object $priceType = this.getPriceType();
        result = result * PRIME + ($priceType == null ? 43 : $priceType.hashCode());
        final Object $activityStock = this.getActivityStock();
        result = result * PRIME + ($activityStock == null ? 43 : $activityStock.hashCode());
        final Object $creatorId = this.getCreatorId();
        result = result * PRIME + ($creatorId == null ? 43 : $creatorId.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $modifierId = this.getModifierId();
        result = result * PRIME + ($modifierId == null ? 43 : $modifierId.hashCode());
        final Object $modifier = this.getModifier();
        result = result * PRIME + ($modifier == null ? 43 : $modifier.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        // Date.hashCode comes from its millisecond value, so this term changes whenever the stored
        // Date object is changed in place.
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $gmtModified = this.getGmtModified();
        result = result * PRIME + ($gmtModified == null ? 43 : $gmtModified.hashCode());
        final Object $isDeleted = this.getIsDeleted();
        result = result * PRIME + ($isDeleted == null ? 43 : $isDeleted.hashCode());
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
        final Object $staticActivityStock = this.getStaticActivityStock();
        result = result * PRIME + ($staticActivityStock == null ? 43 : $staticActivityStock.hashCode());
        final Object $staticActivityPriceStock = this.getStaticActivityPriceStock();
        result = result * PRIME + ($staticActivityPriceStock == null ? 43 : $staticActivityPriceStock.hashCode());
        final Object $staticActivityCashPriceStock = this.getStaticActivityCashPriceStock();
        result = result * PRIME + ($staticActivityCashPriceStock == null ? 43 : $staticActivityCashPriceStock.hashCode());
        final Object $staticActivityCashBonusStock = this.getStaticActivityCashBonusStock();
        result = result * PRIME + ($staticActivityCashBonusStock == null ? 43 : $staticActivityCashBonusStock.hashCode());
        final Object $soldNumber = this.getSoldNumber();
        result = result * PRIME + ($soldNumber == null ? 43 : $soldNumber.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        // int arithmetic wraps silently on overflow. With every field null, the running value is
        // 1,244,954,382 after the fifth field and wraps on the sixth. A negative result is
        // therefore normal, and only consistency with equals matters.
        return result;
    }

    public String toString() {
        // Concatenation passes each getter result through String.valueOf, so an unset field prints
        // as the text null and never throws. Dates appear in Date.toString's default form, and
        // BigDecimal values appear in their own toString form. No method here parses this text
        // back into a record.
        return "IntegralActivitySkuPO(id=" + this.getId() + ", activityId=" + this.getActivityId() + ", goodsId=" + this.getGoodsId() + ", goodsNo=" + this.getGoodsNo() + ", skuNo=" + this.getSkuNo() + ", skuId=" + this.getSkuId() + ", goodsName=" + this.getGoodsName() + ", specName=" + this.getSpecName() + ", activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", price=" + this.getPrice() + ", cashPrice=" + this.getCashPrice() + ", priceType=" + this.getPriceType() + ", activityStock=" + this.getActivityStock() + ", creatorId=" + this.getCreatorId() + ", creator=" + this.getCreator() + ", modifierId=" + this.getModifierId() + ", modifier=" + this.getModifier() + ", gmtCreate=" + this.getGmtCreate() + ", gmtModified=" + this.getGmtModified() + ", isDeleted=" + this.getIsDeleted() + ", activityPriceStock=" + this.getActivityPriceStock() + ", activityCashPriceStock=" + this.getActivityCashPriceStock() + ", activityCashBonusStock=" + this.getActivityCashBonusStock() + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice=" + this.getActivitySecondCashPrice() + ", staticActivityStock=" + this.getStaticActivityStock() + ", staticActivityPriceStock=" + this.getStaticActivityPriceStock() + ", staticActivityCashPriceStock=" + this.getStaticActivityCashPriceStock() + ", staticActivityCashBonusStock=" + this.getStaticActivityCashBonusStock() + ", soldNumber=" + this.getSoldNumber() + ", merchantId=" + this.getMerchantId() + ")";
    }
}

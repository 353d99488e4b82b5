/*
 * Holds one row of the seckill_activity_sku table as a mutable bean, mapped through
 * javax.persistence annotations, while the Swagger annotations describe the same fields for
 * generated API docs. A row ties an activity code to one goods SKU. It carries regular and
 * activity prices in points and cash, a total stock, stock split by price type, matching static
 * stock counts, audit fields, a soft-delete flag and a version number. Each setter stores its
 * argument as given, and no method checks or links one value to another. Equality, hashing and
 * text output all cover the same 31 instance fields in declaration order.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The table name is the only mapping detail given at class level. No field carries a column
 * annotation, so each column name comes from its field name under the mapper's default naming, and
 * renaming a field changes the column it maps to.
 */
@Table(name = "seckill_activity_sku")
@ApiModel(value="generate.SeckillActivitySku秒杀活动商品sku表")
public class SeckillActivitySkuPO implements Serializable {
    @Id
    private Long id;

    /**
    * 活动编码
    */
    @ApiModelProperty(value="活动编码")
    private String activityCode;

    /**
    * 商品Id
    */
    @ApiModelProperty(value="商品Id")
    private Integer goodsId;

    /**
    * 活动商品编码
    */
    @ApiModelProperty(value="活动商品编码")
    private String goodsNo;

    /**
    * sku编号
    */
    @ApiModelProperty(value="sku编号")
    private String skuNo;

    /**
    * 商品名称
    */
    @ApiModelProperty(value="商品名称")
    private String goodsName;

    /**
    * 规格名称
    */
    @ApiModelProperty(value="规格名称")
    private String specName;

    /**
    * 秒杀积分价格
    */
    @ApiModelProperty(value="秒杀积分价格")
    private Long activityPrice;

    /**
    * 秒杀现金价
    */
    @ApiModelProperty(value="秒杀现金价")
    private BigDecimal activityCashPrice;

    /**
    * 商品售价(积分)
    */
    @ApiModelProperty(value="商品售价(积分)")
    private Long price;

    /**
    * 现金价(商品明细第一个)
    */
    @ApiModelProperty(value="现金价(商品明细第一个)")
    private BigDecimal cashPrice;

    /**
    * 价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）
    */
    @ApiModelProperty(value="价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    /**
    * 秒杀库存
    */
    @ApiModelProperty(value="秒杀库存")
    private Integer activityStock;

    /**
    * 创建人id
    */
    @ApiModelProperty(value="创建人id")
    private String creatorId;

    /**
    * 创建人
    */
    @ApiModelProperty(value="创建人")
    private String creator;

    /**
    * 修改人id
    */
    @ApiModelProperty(value="修改人id")
    private String modifierId;

    /**
    * 修改人
    */
    @ApiModelProperty(value="修改人")
    private String modifier;

    /**
    * 创建时间
    */
    @ApiModelProperty(value="创建时间")
    private Date gmtCreate;

    /**
    * 修改时间
    */
    @ApiModelProperty(value="修改时间")
    private Date gmtModified;

    /**
    * 是否删除：1删除，0未删除
    */
    @ApiModelProperty(value="是否删除：1删除，0未删除")
    private Integer deleted;

    /**
    * 品牌Id
    */
    @ApiModelProperty(value="品牌Id")
    private Integer merchantId;

    /**
    * 版本号控制
    */
    @ApiModelProperty(value="版本号控制")
    private Integer version;

    /**
     * Fixed at 1L so Java serialization uses this value instead of one computed from the class
     * layout. Adding or removing fields therefore does not by itself make earlier serialized forms
     * unreadable, and a field absent from the stream is left null after reading. Being static, it
     * takes no part in equals, hashCode or toString.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 秒杀---积分+现金-积分价格
     */
    @ApiModelProperty(value = "秒杀---积分+现金-积分价格")
    private Long activitySecondPrice;
    /**
     * 秒杀---积分+现金-现金价格
     */
    @ApiModelProperty(value = "秒杀---积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;
    /**
     * 秒杀商品积分库存
     */
    @ApiModelProperty(value = "秒杀商品积分库存")
    private Integer activityPriceStock;
    /**
     * 秒杀商品现金库存
     */
    @ApiModelProperty(value = "秒杀商品现金库存")
    private Integer activityCashStock;
    /**
     * 秒杀商品现金积分库存
     */
    @ApiModelProperty(value = "秒杀商品现金积分库存")
    private Integer activityCashBonusStock;

    /**
     * 静态秒杀总库存
     */
    @ApiModelProperty("静态秒杀总库存")
    private Integer staticActivityStock;
    /**
     * 静态秒杀积分库存
     */
    @ApiModelProperty("静态秒杀积分库存")
    private Integer staticActivityPriceStock;
    /**
     * 静态秒杀现金库存
     */
    @ApiModelProperty("静态秒杀现金库存")
    private Integer staticActivityCashPriceStock;
    /**
     * 静态秒杀积分-现金库存
     */
    @ApiModelProperty("静态秒杀积分-现金库存")
    private Integer staticActivityCashBonusStock;

    /**
     * Each getter returns the field as stored, with no defaulting or conversion. Equals, hashCode
     * and toString read fields through these getters rather than directly, so a subclass that
     * overrides a getter changes what those three methods see.
     */
    public Long getId() {
        return id;
    }

    public String getActivityCode() {
        return activityCode;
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

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public Long getActivityPrice() {
        return activityPrice;
    }

    /**
     * Points prices are held as Long and cash prices as BigDecimal, so a cash amount keeps the
     * exact scale it was set with; for example, 9.90 comes back as 9.90, not 9.9.
     */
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
     * The price type is a String, not a number, so it has to be compared as text such as "2". A
     * value like "02" or " 2" does not match "2" in equals or in any other string comparison.
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * Numeric getters can return null on a row where the field was never set. Unboxing the result,
     * as in int n = getActivityStock(), then throws NullPointerException.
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    /**
     * Holding 1 here does not hide or exclude the object anywhere in this class. Equals still
     * compares it like any other row, and it treats 0 and null as different values.
     */
    public Integer getDeleted() {
        return deleted;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public Integer getVersion() {
        return version;
    }

    public Long getActivitySecondPrice() {
        return activitySecondPrice;
    }

    public BigDecimal getActivitySecondCashPrice() {
        return activitySecondCashPrice;
    }

    public Integer getActivityPriceStock() {
        return activityPriceStock;
    }

    public Integer getActivityCashStock() {
        return activityCashStock;
    }

    public Integer getActivityCashBonusStock() {
        return activityCashBonusStock;
    }

    /**
     * The static stock getters match the activity stock getters one to one: total, points, cash,
     * and points plus cash. No code here copies values between the two groups or compares them.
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

    /**
     * Setters assign the argument unchanged, null included, and return void, so calls cannot be
     * chained. None of them checks ranges, so negative stock or negative prices are stored as
     * given.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setActivityCode(final String activityCode) {
        this.activityCode = activityCode;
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

    public void setPriceType(final String priceType) {
        this.priceType = priceType;
    }

    /**
     * Setting the total stock does not touch activityPriceStock, activityCashStock or
     * activityCashBonusStock, and setting those does not touch the total. If the total is meant to
     * equal their sum, for example 10 = 4 + 3 + 3, the caller has to set all four.
     */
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
     * Timestamps are not filled in automatically. A new object keeps null in gmtCreate and
     * gmtModified until these setters are called.
     */
    public void setGmtCreate(final Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(final Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setDeleted(final Integer deleted) {
        this.deleted = deleted;
    }

    public void setMerchantId(final Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setVersion(final Integer version) {
        this.version = version;
    }

    /**
     * A combined points-plus-cash price is split across two fields: the points part here and the
     * cash part in setActivitySecondCashPrice. Each is set on its own, so one can be non-null
     * while the other is still null.
     */
    public void setActivitySecondPrice(final Long activitySecondPrice) {
        this.activitySecondPrice = activitySecondPrice;
    }

    public void setActivitySecondCashPrice(final BigDecimal activitySecondCashPrice) {
        this.activitySecondCashPrice = activitySecondCashPrice;
    }

    public void setActivityPriceStock(final Integer activityPriceStock) {
        this.activityPriceStock = activityPriceStock;
    }

    public void setActivityCashStock(final Integer activityCashStock) {
        this.activityCashStock = activityCashStock;
    }

    public void setActivityCashBonusStock(final Integer activityCashBonusStock) {
        this.activityCashBonusStock = activityCashBonusStock;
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
     * Compares all 31 instance fields pairwise through the getters and returns false at the first
     * mismatch. Two objects for the same table row therefore differ as soon as any audit field,
     * stock count or price differs.
     */
    @Override
    public boolean equals(final Object o) {
        // Returns true at once for the same reference, so x.equals(x) is true without reading any
        // field.
        if (o == this) return true;
        // The instanceof test is false for null, so equals(null) returns false here without a
        // NullPointerException. Instances of subclasses pass this test.
        if (!(o instanceof SeckillActivitySkuPO)) return false;
        final SeckillActivitySkuPO other = (SeckillActivitySkuPO) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // require its own type, base.equals(sub) returns false here even when all fields match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Every field uses this null-safe pattern: both null counts as equal, exactly one null as
        // unequal, and otherwise the value's own equals decides. For example, ids 5L and 5L match,
        // 5L and null do not, and null and null do.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$activityCode = this.getActivityCode();
        final Object other$activityCode = other.getActivityCode();
        if (this$activityCode == null ? other$activityCode != null : !this$activityCode.equals(other$activityCode))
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
        // BigDecimal.equals also compares scale, so cash prices of 9.9 and 9.90 make the objects
        // unequal even though the amounts are the same. BigDecimal.hashCode follows the same rule,
        // so equals and hashCode stay consistent.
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
        // Date.equals compares millisecond values, so two creation times that match to the second
        // but differ in milliseconds make the objects unequal.
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate)) return false;
        final Object this$gmtModified = this.getGmtModified();
        final Object other$gmtModified = other.getGmtModified();
        if (this$gmtModified == null ? other$gmtModified != null : !this$gmtModified.equals(other$gmtModified))
            return false;
        final Object this$deleted = this.getDeleted();
        final Object other$deleted = other.getDeleted();
        if (this$deleted == null ? other$deleted != null : !this$deleted.equals(other$deleted)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        // Because version and gmtModified take part in the comparison, two readings of the same
        // row compare unequal once either of those values differs.
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        final Object this$activitySecondPrice = this.getActivitySecondPrice();
        final Object other$activitySecondPrice = other.getActivitySecondPrice();
        if (this$activitySecondPrice == null ? other$activitySecondPrice != null : !this$activitySecondPrice.equals(other$activitySecondPrice))
            return false;
        final Object this$activitySecondCashPrice = this.getActivitySecondCashPrice();
        final Object other$activitySecondCashPrice = other.getActivitySecondCashPrice();
        if (this$activitySecondCashPrice == null ? other$activitySecondCashPrice != null : !this$activitySecondCashPrice.equals(other$activitySecondCashPrice))
            return false;
        final Object this$activityPriceStock = this.getActivityPriceStock();
        final Object other$activityPriceStock = other.getActivityPriceStock();
        if (this$activityPriceStock == null ? other$activityPriceStock != null : !this$activityPriceStock.equals(other$activityPriceStock))
            return false;
        final Object this$activityCashStock = this.getActivityCashStock();
        final Object other$activityCashStock = other.getActivityCashStock();
        if (this$activityCashStock == null ? other$activityCashStock != null : !this$activityCashStock.equals(other$activityCashStock))
            return false;
        final Object this$activityCashBonusStock = this.getActivityCashBonusStock();
        final Object other$activityCashBonusStock = other.getActivityCashBonusStock();
        if (this$activityCashBonusStock == null ? other$activityCashBonusStock != null : !this$activityCashBonusStock.equals(other$activityCashBonusStock))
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
        // Reached only when all 31 fields have matched.
        return true;
    }

    /**
     * Protected hook used by equals; it returns true for this class and for any subclass. A
     * subclass that overrides it to test for its own type stops base instances from equaling it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeckillActivitySkuPO;
    }

    /**
     * Folds the same 31 fields as equals, in the same order, so objects that are equal get equal
     * hashes. Every included field is mutable. Changing any of them after the object is stored as
     * a HashMap key or HashSet element changes its hash, and later lookups miss it.
     */
    @Override
    public int hashCode() {
        // Starting from 1, each field applies result = result * 59 + h, with h = 43 for null. For
        // id 5L, whose Long hash is 5, the first step gives 1 * 59 + 5 = 64. With a null id it
        // gives 102, and a following null activityCode gives 102 * 59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // The multiplication overflows int after a few fields and wraps silently. That does no
        // harm, because only agreement with equals matters, not the size of the result.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $activityCode = this.getActivityCode();
        result = result * PRIME + ($activityCode == null ? 43 : $activityCode.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $goodsNo = this.getGoodsNo();
        result = result * PRIME + ($goodsNo == null ? 43 : $goodsNo.hashCode());
        final Object $skuNo = this.getSkuNo();
        result = result * PRIME + ($skuNo == null ? 43 : $skuNo.hashCode());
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
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $gmtModified = this.getGmtModified();
        result = result * PRIME + ($gmtModified == null ? 43 : $gmtModified.hashCode());
        final Object $deleted = this.getDeleted();
        result = result * PRIME + ($deleted == null ? 43 : $deleted.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $activitySecondPrice = this.getActivitySecondPrice();
        result = result * PRIME + ($activitySecondPrice == null ? 43 : $activitySecondPrice.hashCode());
        final Object $activitySecondCashPrice = this.getActivitySecondCashPrice();
        result = result * PRIME + ($activitySecondCashPrice == null ? 43 : $activitySecondCashPrice.hashCode());
        final Object $activityPriceStock = this.getActivityPriceStock();
        result = result * PRIME + ($activityPriceStock == null ? 43 : $activityPriceStock.hashCode());
        final Object $activityCashStock = this.getActivityCashStock();
        result = result * PRIME + ($activityCashStock == null ? 43 : $activityCashStock.hashCode());
        final Object $activityCashBonusStock = this.getActivityCashBonusStock();
        result = result * PRIME + ($activityCashBonusStock == null ? 43 : $activityCashBonusStock.hashCode());
        final Object $staticActivityStock = this.getStaticActivityStock();
        result = result * PRIME + ($staticActivityStock == null ? 43 : $staticActivityStock.hashCode());
        final Object $staticActivityPriceStock = this.getStaticActivityPriceStock();
        result = result * PRIME + ($staticActivityPriceStock == null ? 43 : $staticActivityPriceStock.hashCode());
        final Object $staticActivityCashPriceStock = this.getStaticActivityCashPriceStock();
        result = result * PRIME + ($staticActivityCashPriceStock == null ? 43 : $staticActivityCashPriceStock.hashCode());
        final Object $staticActivityCashBonusStock = this.getStaticActivityCashBonusStock();
        // Reordering these steps would change the hash values produced, but not their agreement
        // with equals.
        result = result * PRIME + ($staticActivityCashBonusStock == null ? 43 : $staticActivityCashBonusStock.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field through the getters in declaration order, and null fields print
        // as null. BigDecimal uses its own toString, which can switch to exponent form such as
        // 1E+3 for some scales. Date prints in the JVM's default time zone. The output includes
        // creator and modifier names and ids wherever the string is written.
        return "SeckillActivitySkuPO(id=" + this.getId() + ", activityCode=" + this.getActivityCode() + ", goodsId=" + this.getGoodsId() + ", goodsNo=" + this.getGoodsNo() + ", skuNo=" + this.getSkuNo() + ", goodsName=" + this.getGoodsName() + ", specName=" + this.getSpecName() + ", activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", price=" + this.getPrice() + ", cashPrice=" + this.getCashPrice() + ", priceType=" + this.getPriceType() + ", activityStock=" + this.getActivityStock() + ", creatorId=" + this.getCreatorId() + ", creator=" + this.getCreator() + ", modifierId=" + this.getModifierId() + ", modifier=" + this.getModifier() + ", gmtCreate=" + this.getGmtCreate() + ", gmtModified=" + this.getGmtModified() + ", deleted=" + this.getDeleted() + ", merchantId=" + this.getMerchantId() + ", version=" + this.getVersion() + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice=" + this.getActivitySecondCashPrice() + ", activityPriceStock=" + this.getActivityPriceStock() + ", activityCashStock=" + this.getActivityCashStock() + ", activityCashBonusStock=" + this.getActivityCashBonusStock() + ", staticActivityStock=" + this.getStaticActivityStock() + ", staticActivityPriceStock=" + this.getStaticActivityPriceStock() + ", staticActivityCashPriceStock=" + this.getStaticActivityCashPriceStock() + ", staticActivityCashBonusStock=" + this.getStaticActivityCashBonusStock() + ")";
    }
}

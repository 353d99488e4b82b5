/*
 * Records one stock change for an item in a seckill activity as a row of the
 * seckill_activity_update_record table. The row holds the activity, goods and SKU, the stock
 * before and after, when the change happened and who made it, the merchant, and the activity price
 * settings at that moment. The javax.persistence @Table and @Id annotations map the class to that
 * table, with id as its key. It is a mutable bean whose equals, hashCode and toString each read
 * all fourteen fields through their getters, so two records are equal only when every field
 * matches, id and updateTime included.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "seckill_activity_update_record")
@ApiModel("generate.SeckillActivityUpdateRecord秒杀活动库存变更记录表")
public class SeckillActivityUpdateRecordPO implements Serializable {
    /**
     * A Long primary key that stays null until assigned. Because equals and hashCode include it,
     * setting id after the object has been put in a HashSet or used as a HashMap key changes its
     * hash, and the collection can no longer find it.
     */
    @Id
    private Long id;

    @ApiModelProperty("活动编号")
    private String activityCode;
    
    @ApiModelProperty("商品Id")
    private Integer goodsId;

    @ApiModelProperty("sku编号")
    private String skuNo;

    /**
     * Paired with the after value below; the change is their difference, for example 100 before
     * and 80 after means 20 units were taken off. Both are nullable Integers, so check for null
     * before subtracting.
     */
    @ApiModelProperty("修改前库存")
    private Integer stockBeforeUpdate;

    @ApiModelProperty("修改后库存")
    private Integer stockAfterUpdate;

    /**
     * A mutable java.util.Date. The getter hands out this same instance, so a caller that changes
     * it also changes this record, and its equals result and hash.
     */
    @ApiModelProperty("修改时间")
    private Date updateTime;

    @ApiModelProperty("修改人")
    private String modifier;

    @ApiModelProperty("品牌Id")
    private Integer merchantId;


    /**
     * The fixed serialVersionUID keeps serialized records readable across class changes that Java
     * serialization treats as compatible; without it, any edit to the fields would change the
     * computed ID and fail deserialization.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * A String, not a number, so the codes its annotation lists (0 points, 1 cash, 2 points plus
     * cash) are compared as text, for example "1" and never 1.
     */
    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;
    
    /**
     * Per the annotations, activityPrice goes with price type 0, activityCashPrice with type 1,
     * and the two Second fields together with type 2. No code in this class enforces that pairing.
     */
    @ApiModelProperty("秒杀积分价格")
    private Long activityPrice;
    
    @ApiModelProperty("秒杀现金价")
    private BigDecimal activityCashPrice;
    
    @ApiModelProperty("秒杀---积分+现金-积分价格")
    private Long activitySecondPrice;
    
    @ApiModelProperty("秒杀---积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;

    public Long getId() {
        return id;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public Integer getStockBeforeUpdate() {
        return stockBeforeUpdate;
    }

    public Integer getStockAfterUpdate() {
        return stockAfterUpdate;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getModifier() {
        return modifier;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

	public String getPriceType() {
		return priceType;
	}

	public Long getActivityPrice() {
		return activityPrice;
	}

	public BigDecimal getActivityCashPrice() {
		return activityCashPrice;
	}

	public Long getActivitySecondPrice() {
		return activitySecondPrice;
	}

	public BigDecimal getActivitySecondCashPrice() {
		return activitySecondCashPrice;
	}

	public void setId(Long id) {
        this.id = id;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setStockBeforeUpdate(Integer stockBeforeUpdate) {
        this.stockBeforeUpdate = stockBeforeUpdate;
    }

    public void setStockAfterUpdate(Integer stockAfterUpdate) {
        this.stockAfterUpdate = stockAfterUpdate;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public void setActivityPrice(Long activityPrice) {
		this.activityPrice = activityPrice;
	}

	public void setActivityCashPrice(BigDecimal activityCashPrice) {
		this.activityCashPrice = activityCashPrice;
	}

	public void setActivitySecondPrice(Long activitySecondPrice) {
		this.activitySecondPrice = activitySecondPrice;
	}

	public void setActivitySecondCashPrice(BigDecimal activitySecondCashPrice) {
		this.activitySecondCashPrice = activitySecondCashPrice;
	}

	/**
	 * Returns true at once for the same instance, then rejects non-instances, then asks the other
	 * object's canEqual, then compares fields in declaration order and stops at the first
	 * mismatch.
	 */
	@Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeckillActivityUpdateRecordPO)) return false;
        final SeckillActivityUpdateRecordPO other = (SeckillActivityUpdateRecordPO) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type: both directions then return false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The null-safe pattern used for every field: two nulls count as equal, one null against a
        // value is unequal, and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$activityCode = this.getActivityCode();
        final Object other$activityCode = other.getActivityCode();
        if (this$activityCode == null ? other$activityCode != null : !this$activityCode.equals(other$activityCode))
            return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$skuNo = this.getSkuNo();
        final Object other$skuNo = other.getSkuNo();
        if (this$skuNo == null ? other$skuNo != null : !this$skuNo.equals(other$skuNo)) return false;
        final Object this$stockBeforeUpdate = this.getStockBeforeUpdate();
        final Object other$stockBeforeUpdate = other.getStockBeforeUpdate();
        if (this$stockBeforeUpdate == null ? other$stockBeforeUpdate != null : !this$stockBeforeUpdate.equals(other$stockBeforeUpdate))
            return false;
        final Object this$stockAfterUpdate = this.getStockAfterUpdate();
        final Object other$stockAfterUpdate = other.getStockAfterUpdate();
        if (this$stockAfterUpdate == null ? other$stockAfterUpdate != null : !this$stockAfterUpdate.equals(other$stockAfterUpdate))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$modifier = this.getModifier();
        final Object other$modifier = other.getModifier();
        if (this$modifier == null ? other$modifier != null : !this$modifier.equals(other$modifier)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$priceType = this.getPriceType();
        final Object other$priceType = other.getPriceType();
        if (this$priceType == null ? other$priceType != null : !this$priceType.equals(other$priceType)) return false;
        final Object this$activityPrice = this.getActivityPrice();
        final Object other$activityPrice = other.getActivityPrice();
        if (this$activityPrice == null ? other$activityPrice != null : !this$activityPrice.equals(other$activityPrice))
            return false;
        final Object this$activityCashPrice = this.getActivityCashPrice();
        final Object other$activityCashPrice = other.getActivityCashPrice();
        // BigDecimal.equals is scale-sensitive, so records whose cash prices are 9.9 and 9.90 are
        // unequal here.
        if (this$activityCashPrice == null ? other$activityCashPrice != null : !this$activityCashPrice.equals(other$activityCashPrice))
            return false;
        final Object this$activitySecondPrice = this.getActivitySecondPrice();
        final Object other$activitySecondPrice = other.getActivitySecondPrice();
        if (this$activitySecondPrice == null ? other$activitySecondPrice != null : !this$activitySecondPrice.equals(other$activitySecondPrice))
            return false;
        final Object this$activitySecondCashPrice = this.getActivitySecondCashPrice();
        final Object other$activitySecondCashPrice = other.getActivitySecondCashPrice();
        if (this$activitySecondCashPrice == null ? other$activitySecondCashPrice != null : !this$activitySecondCashPrice.equals(other$activitySecondCashPrice))
            return false;
        return true;
    }

    /**
     * Lets a subclass narrow which objects it can equal; equals calls it on the other object as
     * its symmetry check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeckillActivityUpdateRecordPO;
    }

    /**
     * Uses the same fourteen fields as equals, so equal records always get equal hashes. Each step
     * multiplies the running result by 59 and adds the field's hash, or 43 for null, and int
     * overflow wraps. With only id set to 1L: 1*59+1 = 60, then a null activityCode gives 60*59+43
     * = 3583, and so on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $activityCode = this.getActivityCode();
        result = result * PRIME + ($activityCode == null ? 43 : $activityCode.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $skuNo = this.getSkuNo();
        result = result * PRIME + ($skuNo == null ? 43 : $skuNo.hashCode());
        final Object $stockBeforeUpdate = this.getStockBeforeUpdate();
        result = result * PRIME + ($stockBeforeUpdate == null ? 43 : $stockBeforeUpdate.hashCode());
        final Object $stockAfterUpdate = this.getStockAfterUpdate();
        result = result * PRIME + ($stockAfterUpdate == null ? 43 : $stockAfterUpdate.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $modifier = this.getModifier();
        result = result * PRIME + ($modifier == null ? 43 : $modifier.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $priceType = this.getPriceType();
        result = result * PRIME + ($priceType == null ? 43 : $priceType.hashCode());
        final Object $activityPrice = this.getActivityPrice();
        result = result * PRIME + ($activityPrice == null ? 43 : $activityPrice.hashCode());
        final Object $activityCashPrice = this.getActivityCashPrice();
        // BigDecimal.hashCode also depends on scale, which matches the scale-sensitive equals
        // above.
        result = result * PRIME + ($activityCashPrice == null ? 43 : $activityCashPrice.hashCode());
        final Object $activitySecondPrice = this.getActivitySecondPrice();
        result = result * PRIME + ($activitySecondPrice == null ? 43 : $activitySecondPrice.hashCode());
        final Object $activitySecondCashPrice = this.getActivitySecondCashPrice();
        result = result * PRIME + ($activitySecondCashPrice == null ? 43 : $activitySecondCashPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all fields through their getters; updateTime is rendered by Date.toString in the
        // JVM's default time zone, and unset fields appear as null.
        return "SeckillActivityUpdateRecordPO(id=" + this.getId() + ", activityCode=" + this.getActivityCode() + ", goodsId=" + this.getGoodsId() + ", skuNo=" + this.getSkuNo() + ", stockBeforeUpdate=" + this.getStockBeforeUpdate() + ", stockAfterUpdate=" + this.getStockAfterUpdate() + ", updateTime=" + this.getUpdateTime() + ", modifier=" + this.getModifier() + ", merchantId=" + this.getMerchantId() + ", priceType=" + this.getPriceType() + ", activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice=" + this.getActivitySecondCashPrice() + ")";
    }
}

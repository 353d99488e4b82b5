/*
 * Holds one row of the seckill activity effect statistics table as a plain mutable bean with ten
 * nullable fields, each with a getter and setter and no validation. Equality, hashing and the text
 * form all read the fields through the getters over the same ten fields, so they stay consistent
 * with each other. A field added later must go into equals, hashCode and toString together, or two
 * rows differing only in that field would compare equal.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * @description: 秒杀活动效果页面数据统计表格的返回集
 **/
public class SecKillActivityEffectAnalyzeResponseVO {

    @ApiModelProperty(value = "活动编号")
    private String activityCode;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "所属俱乐部")
    private String clubName;

    @ApiModelProperty(value = "商品编号")
    private String goodsNo;

    /**
     * Remaining total stock is an Integer rather than int, so an unset value stays null, and
     * equals, hashCode and toString treat that null as its own value rather than as zero.
     */
    @ApiModelProperty(value = "剩余秒杀总库存")
    private Integer totalStock;

    @ApiModelProperty(value = "下单件数")
    private Integer orderPieceNum;

    @ApiModelProperty(value = "下单订单数")
    private Integer orderNum;

    /**
     * The cash amount is a BigDecimal, whose equals is scale-sensitive: 10.0 and 10.00 make two
     * rows unequal even though the amounts match, and their hash codes also differ.
     */
    @ApiModelProperty(value = "下单现金金额")
    private BigDecimal orderCashNum;

    @ApiModelProperty(value = "下单积分数")
    private Integer orderIntegralNum;

    /**
     * Ordering persons are held as one String, not a collection; nothing in this class splits or
     * joins it, so its format is set by whoever calls the setter.
     */
    @ApiModelProperty(value = "下单人")
    private String orderPersons;



    public String getActivityCode() {
        return activityCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getClubName() {
        return clubName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Integer getTotalStock() {
        return totalStock;
    }

    public Integer getOrderPieceNum() {
        return orderPieceNum;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public BigDecimal getOrderCashNum() {
        return orderCashNum;
    }

    public Integer getOrderIntegralNum() {
        return orderIntegralNum;
    }

    public String getOrderPersons() {
        return orderPersons;
    }

    public void setActivityCode(final String activityCode) {
        this.activityCode = activityCode;
    }

    public void setGoodsName(final String goodsName) {
        this.goodsName = goodsName;
    }

    public void setClubName(final String clubName) {
        this.clubName = clubName;
    }

    public void setGoodsNo(final String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setTotalStock(final Integer totalStock) {
        this.totalStock = totalStock;
    }

    public void setOrderPieceNum(final Integer orderPieceNum) {
        this.orderPieceNum = orderPieceNum;
    }

    public void setOrderNum(final Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderCashNum(final BigDecimal orderCashNum) {
        this.orderCashNum = orderCashNum;
    }

    public void setOrderIntegralNum(final Integer orderIntegralNum) {
        this.orderIntegralNum = orderIntegralNum;
    }

    public void setOrderPersons(final String orderPersons) {
        this.orderPersons = orderPersons;
    }

    /**
     * Returns true at once for the same instance and false for anything that is not this type. It
     * then asks the other object's canEqual, so a subclass overriding canEqual can refuse. Finally
     * it compares the ten fields in declaration order with null-safe checks, where two nulls count
     * as equal and null against a value does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SecKillActivityEffectAnalyzeResponseVO)) return false;
        final SecKillActivityEffectAnalyzeResponseVO other = (SecKillActivityEffectAnalyzeResponseVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$activityCode = this.getActivityCode();
        final Object other$activityCode = other.getActivityCode();
        if (this$activityCode == null ? other$activityCode != null : !this$activityCode.equals(other$activityCode))
            return false;
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        final Object this$clubName = this.getClubName();
        final Object other$clubName = other.getClubName();
        if (this$clubName == null ? other$clubName != null : !this$clubName.equals(other$clubName)) return false;
        final Object this$goodsNo = this.getGoodsNo();
        final Object other$goodsNo = other.getGoodsNo();
        if (this$goodsNo == null ? other$goodsNo != null : !this$goodsNo.equals(other$goodsNo)) return false;
        final Object this$totalStock = this.getTotalStock();
        final Object other$totalStock = other.getTotalStock();
        if (this$totalStock == null ? other$totalStock != null : !this$totalStock.equals(other$totalStock))
            return false;
        final Object this$orderPieceNum = this.getOrderPieceNum();
        final Object other$orderPieceNum = other.getOrderPieceNum();
        if (this$orderPieceNum == null ? other$orderPieceNum != null : !this$orderPieceNum.equals(other$orderPieceNum))
            return false;
        final Object this$orderNum = this.getOrderNum();
        final Object other$orderNum = other.getOrderNum();
        if (this$orderNum == null ? other$orderNum != null : !this$orderNum.equals(other$orderNum)) return false;
        final Object this$orderCashNum = this.getOrderCashNum();
        final Object other$orderCashNum = other.getOrderCashNum();
        if (this$orderCashNum == null ? other$orderCashNum != null : !this$orderCashNum.equals(other$orderCashNum))
            return false;
        final Object this$orderIntegralNum = this.getOrderIntegralNum();
        final Object other$orderIntegralNum = other.getOrderIntegralNum();
        if (this$orderIntegralNum == null ? other$orderIntegralNum != null : !this$orderIntegralNum.equals(other$orderIntegralNum))
            return false;
        final Object this$orderPersons = this.getOrderPersons();
        final Object other$orderPersons = other.getOrderPersons();
        if (this$orderPersons == null ? other$orderPersons != null : !this$orderPersons.equals(other$orderPersons))
            return false;
        return true;
    }

    /**
     * Because equals calls this on the other object, a subclass that overrides it to demand its
     * own type keeps equals symmetric in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SecKillActivityEffectAnalyzeResponseVO;
    }

    /**
     * Combines the ten field hashes in declaration order as result * 59 + fieldHash, starting from
     * 1 and using 43 for a null field. With activityCode and goodsName both null, the first two
     * steps give 1*59+43 = 102 and then 102*59+43 = 6061. The int arithmetic wraps on overflow,
     * which does no harm to a hash. Objects that are equal under equals always get equal hashes,
     * since both methods use the same fields.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $activityCode = this.getActivityCode();
        result = result * PRIME + ($activityCode == null ? 43 : $activityCode.hashCode());
        final Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final Object $clubName = this.getClubName();
        result = result * PRIME + ($clubName == null ? 43 : $clubName.hashCode());
        final Object $goodsNo = this.getGoodsNo();
        result = result * PRIME + ($goodsNo == null ? 43 : $goodsNo.hashCode());
        final Object $totalStock = this.getTotalStock();
        result = result * PRIME + ($totalStock == null ? 43 : $totalStock.hashCode());
        final Object $orderPieceNum = this.getOrderPieceNum();
        result = result * PRIME + ($orderPieceNum == null ? 43 : $orderPieceNum.hashCode());
        final Object $orderNum = this.getOrderNum();
        result = result * PRIME + ($orderNum == null ? 43 : $orderNum.hashCode());
        final Object $orderCashNum = this.getOrderCashNum();
        result = result * PRIME + ($orderCashNum == null ? 43 : $orderCashNum.hashCode());
        final Object $orderIntegralNum = this.getOrderIntegralNum();
        result = result * PRIME + ($orderIntegralNum == null ? 43 : $orderIntegralNum.hashCode());
        final Object $orderPersons = this.getOrderPersons();
        result = result * PRIME + ($orderPersons == null ? 43 : $orderPersons.hashCode());
        return result;
    }

    /**
     * Prints every field by name in declaration order, with null fields shown as the text null and
     * the cash amount in BigDecimal's own string form.
     */
    @Override
    public String toString() {
        return "SecKillActivityEffectAnalyzeResponseVO(activityCode=" + this.getActivityCode() + ", goodsName=" + this.getGoodsName() + ", clubName=" + this.getClubName() + ", goodsNo=" + this.getGoodsNo() + ", totalStock=" + this.getTotalStock() + ", orderPieceNum=" + this.getOrderPieceNum() + ", orderNum=" + this.getOrderNum() + ", orderCashNum=" + this.getOrderCashNum() + ", orderIntegralNum=" + this.getOrderIntegralNum() + ", orderPersons=" + this.getOrderPersons() + ")";
    }




}

/*
 * Extends the points-goods entity with seckill activity data: points and cash prices, a second
 * points and cash price, a price type code, sort order, activity goods id, activity code,
 * per-order quantity and total stock. It is a plain holder with hand-written accessors that
 * perform no checks; only the total stock accessors override inherited ones, and toString prints
 * just the fields declared here.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;

import java.math.BigDecimal;

/**
 * 积分商品对外接口类
 **/
public class SeckillActivityGoodsRpcVO extends IntegralGoods {

    /**
     * Fixes the Java serialization version of this class, so changing it makes streams written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -7486051373902446632L;
    /**
     * Activity price as a whole-number Long, held next to the BigDecimal cash price below; no
     * accessor here derives one from the other.
     */
    private Long activityPrice;
    /**
     * 现金价格
     */
    private BigDecimal activityCashPrice;
    /**
     * 秒杀商品积分价格
     */
    private Long activitySecondPrice;
    /**
     * 秒杀商品现金价格
     */
    private BigDecimal activitySecondCashPrice;
    /**
     *  活动商品价格类型
     */
    private String activityPriceType;
    /**
     *  商品排序
     */
    private Integer activityGoodsSort;
    /**
     * Activity goods id; nothing here sets a default, so it stays null until setActivityGoodsId is
     * called.
     */
    private Integer activityGoodsId;
    /**
     * 活动编号
     */
    private String activityCode;

    /**
     * 商品活动下单个商品数量
     */
    private Integer orderGoodsNum;
    /**
     * 商品总库存
     */
    private Integer totalStock;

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

    public void setActivityPriceType(String activityPriceType) {
        this.activityPriceType = activityPriceType;
    }

    public void setActivityGoodsSort(Integer activityGoodsSort) {
        this.activityGoodsSort = activityGoodsSort;
    }

    public void setActivityGoodsId(Integer activityGoodsId) {
        this.activityGoodsId = activityGoodsId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setOrderGoodsNum(Integer orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    /**
     * Overrides the inherited setter so the value goes into this class's own totalStock field;
     * getTotalStock below reads the same field, keeping the pair consistent on this type.
     */
    @Override
    public void setTotalStock(Integer totalStock) {
        this.totalStock = totalStock;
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

    public String getActivityPriceType() {
        return activityPriceType;
    }

    public Integer getActivityGoodsSort() {
        return activityGoodsSort;
    }

    public Integer getActivityGoodsId() {
        return activityGoodsId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public Integer getOrderGoodsNum() {
        return orderGoodsNum;
    }

    @Override
    public Integer getTotalStock() {
        return totalStock;
    }

    /**
     * Builds the text from this class's getters only, without calling super.toString, so inherited
     * entity fields are left out; null fields print as null.
     */
    @Override
    public String toString() {
        return "SeckillActivityGoodsRpcVO(activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", activitySecondPrice=" + this.getActivitySecondPrice() + ", activitySecondCashPrice=" + this.getActivitySecondCashPrice() + ", activityPriceType=" + this.getActivityPriceType() + ", activityGoodsSort=" + this.getActivityGoodsSort() + ", activityGoodsId=" + this.getActivityGoodsId() + ", activityCode=" + this.getActivityCode() + ", orderGoodsNum=" + this.getOrderGoodsNum() + ", totalStock=" + this.getTotalStock() + ")";
    }
}

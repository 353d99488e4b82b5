/*
 * Serializable response holder for one SKU of a seckill activity goods entry: identifiers and
 * names, the activity price in points and cash, a price type code, and stock figures. Alongside
 * the overall activity stock it keeps separate stocks for points, cash and points-plus-cash sales;
 * the class does not tie these counts to each other or to activityStock. Accessors are
 * hand-written and perform no checks, and toString lists all eleven fields.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class SeckillActivityGoodsSkuResponseVO implements Serializable {
    
    /**
     * Fixed stream version for Java serialization; instances written with this value only
     * deserialize into a class declaring the same number.
     */
    private static final long serialVersionUID = 2863254917455242188L;
    @ApiModelProperty("活动商品id")
    private Integer activityGoodsId;
    @ApiModelProperty("sku编号")
    private String skuNo;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("规格名称")
    private String specName;

    @ApiModelProperty("秒杀积分价格")
    private Long activityPrice;

    @ApiModelProperty("秒杀现金价")
    private BigDecimal activityCashPrice;

    /**
     * Held as a String, so the codes from the annotation arrive as text such as "2" for points
     * plus cash, not as a number; comparisons need string equality.
     */
    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    /**
     * Overall activity stock, kept apart from the three stocks below; setting one never updates
     * another.
     */
    @ApiModelProperty("秒杀库存")
    private Integer activityStock;

    /**
     * Stock for buying with points only; the cash and points-plus-cash stocks follow it, one for
     * each price type code.
     */
    @ApiModelProperty("秒杀商品积分库存")
    private Integer activityPriceStock;

    @ApiModelProperty("秒杀商品现金库存")
    private Integer activityCashStock;

    @ApiModelProperty("秒杀商品现金积分库存")
    private Integer activityCashBonusStock;


    public void setActivityGoodsId(Integer activityGoodsId) {
        this.activityGoodsId = activityGoodsId;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setActivityPrice(Long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityCashPrice(BigDecimal activityCashPrice) {
        this.activityCashPrice = activityCashPrice;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setActivityStock(Integer activityStock) {
        this.activityStock = activityStock;
    }

    public void setActivityPriceStock(Integer activityPriceStock) {
        this.activityPriceStock = activityPriceStock;
    }

    public void setActivityCashStock(Integer activityCashStock) {
        this.activityCashStock = activityCashStock;
    }

    public void setActivityCashBonusStock(Integer activityCashBonusStock) {
        this.activityCashBonusStock = activityCashBonusStock;
    }

    public Integer getActivityGoodsId() {
        return activityGoodsId;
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

    public BigDecimal getActivityCashPrice() {
        return activityCashPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public Integer getActivityStock() {
        return activityStock;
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
     * Concatenates every field through its getter in declaration order; null values print as null
     * rather than being skipped.
     */
    @Override
    public String toString() {
        return "SeckillActivityGoodsSkuResponseVO(activityGoodsId=" + this.getActivityGoodsId() + ", skuNo=" + this.getSkuNo() + ", goodsName=" + this.getGoodsName() + ", specName=" + this.getSpecName() + ", activityPrice=" + this.getActivityPrice() + ", activityCashPrice=" + this.getActivityCashPrice() + ", priceType=" + this.getPriceType() + ", activityStock=" + this.getActivityStock() + ", activityPriceStock=" + this.getActivityPriceStock() + ", activityCashStock=" + this.getActivityCashStock() + ", activityCashBonusStock=" + this.getActivityCashBonusStock() + ")";
    }
}

/*
 * Holds the counters collected for one flash-sale goods entry: order count, item quantity, order
 * amount, paying users and visits. It also links to an activity-level statistics record and to the
 * goods entry, and carries merchant, brand, timestamps and a validity flag. It is a plain mutable
 * bean with only the default constructor, so every field is null until set, and no setter
 * validates or derives anything. MarketActivityGoodsSecKillStatisticalListPO extends it, so
 * changes here also reach that subclass.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ( MarketActivityGoodsSecKillStatistical) 实体类
 *
 */
public class MarketActivityGoodsSecKillStatisticalPO {
    /**
     * 限时购商品数据统计主键id
     */
    private Integer marketActivityGoodsSeckillStatisticalId;
    /**
     * 总数据统计id
     */
    private Integer marketActivityStatisticalId;
    /**
     * 限时购商品id
     */
    private Integer marketActivityGoodsSeckillId;
    /**
     * 商家id
     */
    private Integer merchantId;
    /**
     * 系统品牌id
     */
    private Integer sysBrandId;
    /**
     * 限时购商品产生的订单数
     */
    private Integer marketActivityGoodsStatisticalOrderNum;
    /**
     * 限时购商品产生的商品件数
     */
    private Integer marketActivityGoodsStatisticalSkuQuantity;
    /**
     * 限时购商品产生的订单金额
     */
    private BigDecimal marketActivityGoodsStatisticalOrderAmount;
    /**
     * 限时购商品产生的付款用户数
     */
    private Integer marketActivityGoodsStatisticalPayNum;
    /**
     * 限时购商品产生的访问次数
     */
    private Integer marketActivityGoodsStatisticalVisitNum;
    /**
     * 创建时间
     */
    private Date gmtCreate;
    /**
     * 更新时间
     */
    private Date gmtModified;
    /**
     * 逻辑删除0删除1未删除
     */
    private Boolean valid;

    public Integer getMarketActivityGoodsSeckillStatisticalId() {
        return marketActivityGoodsSeckillStatisticalId;
    }

    public void setMarketActivityGoodsSeckillStatisticalId(Integer marketActivityGoodsSeckillStatisticalId) {
        this.marketActivityGoodsSeckillStatisticalId = marketActivityGoodsSeckillStatisticalId;
    }

    public Integer getMarketActivityStatisticalId() {
        return marketActivityStatisticalId;
    }

    /**
     * Has the same name and type as the key field of MarketActivityStatisticalPO. The class itself
     * does not check that such a record exists.
     */
    public void setMarketActivityStatisticalId(Integer marketActivityStatisticalId) {
        this.marketActivityStatisticalId = marketActivityStatisticalId;
    }

    public Integer getMarketActivityGoodsSeckillId() {
        return marketActivityGoodsSeckillId;
    }

    /**
     * Has the same name and type as the key field of MarketActivityGoodsSecKillPO; nothing here
     * keeps the two in sync.
     */
    public void setMarketActivityGoodsSeckillId(Integer marketActivityGoodsSeckillId) {
        this.marketActivityGoodsSeckillId = marketActivityGoodsSeckillId;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getSysBrandId() {
        return sysBrandId;
    }

    public void setSysBrandId(Integer sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    /**
     * A boxed Integer, so an unset count is null rather than 0, and adding counters with + throws
     * NullPointerException on a null value.
     */
    public Integer getMarketActivityGoodsStatisticalOrderNum() {
        return marketActivityGoodsStatisticalOrderNum;
    }

    public void setMarketActivityGoodsStatisticalOrderNum(Integer marketActivityGoodsStatisticalOrderNum) {
        this.marketActivityGoodsStatisticalOrderNum = marketActivityGoodsStatisticalOrderNum;
    }

    public Integer getMarketActivityGoodsStatisticalSkuQuantity() {
        return marketActivityGoodsStatisticalSkuQuantity;
    }

    public void setMarketActivityGoodsStatisticalSkuQuantity(Integer marketActivityGoodsStatisticalSkuQuantity) {
        this.marketActivityGoodsStatisticalSkuQuantity = marketActivityGoodsStatisticalSkuQuantity;
    }

    public BigDecimal getMarketActivityGoodsStatisticalOrderAmount() {
        return marketActivityGoodsStatisticalOrderAmount;
    }

    /**
     * The amount keeps the scale it is given, and summing with BigDecimal.add keeps the larger
     * scale: for example, 10.5 plus 2.25 gives 12.75.
     */
    public void setMarketActivityGoodsStatisticalOrderAmount(BigDecimal marketActivityGoodsStatisticalOrderAmount) {
        this.marketActivityGoodsStatisticalOrderAmount = marketActivityGoodsStatisticalOrderAmount;
    }

    public Integer getMarketActivityGoodsStatisticalPayNum() {
        return marketActivityGoodsStatisticalPayNum;
    }

    /**
     * Paying users and visits are held separately. This class does not compute a rate such as
     * paying users over visits (3 of 60 giving 0.05), so any caller dividing by the visit count
     * must handle a zero or null value.
     */
    public void setMarketActivityGoodsStatisticalPayNum(Integer marketActivityGoodsStatisticalPayNum) {
        this.marketActivityGoodsStatisticalPayNum = marketActivityGoodsStatisticalPayNum;
    }

    public Integer getMarketActivityGoodsStatisticalVisitNum() {
        return marketActivityGoodsStatisticalVisitNum;
    }

    public void setMarketActivityGoodsStatisticalVisitNum(Integer marketActivityGoodsStatisticalVisitNum) {
        this.marketActivityGoodsStatisticalVisitNum = marketActivityGoodsStatisticalVisitNum;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    /**
     * Stores the value as given; the setter does not stamp the current time, so callers must set
     * it on each change.
     */
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}

/*
 * Holds the totals for one flash-sale activity: order count, item quantity, order amount, paying
 * users and visit count, keyed by its own id and linked to an activity, merchant and brand. It has
 * the same counter layout as the goods-level statistics record, and
 * MarketActivitySecKillStatisticalDetailSearchPO extends it. Only the default constructor exists,
 * and each setter stores its value unchanged. All fields therefore begin null, and no totals are
 * recomputed from goods-level data here.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ( MarketActivityStatistical) 实体类
 *
 */
public class MarketActivityStatisticalPO {
    /**
     * 活动数据统计主键id
     */
    private Integer marketActivityStatisticalId;
    /**
     * 限时购id
     */
    private Integer marketActivityId;
    /**
     * 商家id
     */
    private Integer merchantId;
    /**
     * 系统品牌id
     */
    private Integer sysBrandId;
    /**
     * 限时购活动产生的订单数量
     */
    private Integer marketActivityStatisticalOrderNum;
    /**
     * 限时购活动产生的SKU数量
     */
    private Integer marketActivityStatisticalSkuQuantity;
    /**
     * 限时购活动产生的订单金额
     */
    private BigDecimal marketActivityStatisticalOrderAmount;
    /**
     * 限时购活动产生的用户数
     */
    private Integer marketActivityStatisticalPayNum;
    /**
     * 限时购活动产生的访问次数
     */
    private Integer marketActivityStatisticalVisitNum;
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

    public Integer getMarketActivityStatisticalId() {
        return marketActivityStatisticalId;
    }

    /**
     * Null until assigned; MarketActivityGoodsSecKillStatisticalPO carries a field with the same
     * name and type.
     */
    public void setMarketActivityStatisticalId(Integer marketActivityStatisticalId) {
        this.marketActivityStatisticalId = marketActivityStatisticalId;
    }

    public Integer getMarketActivityId() {
        return marketActivityId;
    }

    public void setMarketActivityId(Integer marketActivityId) {
        this.marketActivityId = marketActivityId;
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

    public Integer getMarketActivityStatisticalOrderNum() {
        return marketActivityStatisticalOrderNum;
    }

    /**
     * The counters are boxed, so an unset value is null, not 0, and callers summing or comparing
     * them must handle null before unboxing.
     */
    public void setMarketActivityStatisticalOrderNum(Integer marketActivityStatisticalOrderNum) {
        this.marketActivityStatisticalOrderNum = marketActivityStatisticalOrderNum;
    }

    public Integer getMarketActivityStatisticalSkuQuantity() {
        return marketActivityStatisticalSkuQuantity;
    }

    public void setMarketActivityStatisticalSkuQuantity(Integer marketActivityStatisticalSkuQuantity) {
        this.marketActivityStatisticalSkuQuantity = marketActivityStatisticalSkuQuantity;
    }

    public BigDecimal getMarketActivityStatisticalOrderAmount() {
        return marketActivityStatisticalOrderAmount;
    }

    /**
     * Kept at the caller's scale. If totals are built by adding goods-level amounts, 100.00 plus
     * 25.5 gives 125.50 under BigDecimal.add.
     */
    public void setMarketActivityStatisticalOrderAmount(BigDecimal marketActivityStatisticalOrderAmount) {
        this.marketActivityStatisticalOrderAmount = marketActivityStatisticalOrderAmount;
    }

    public Integer getMarketActivityStatisticalPayNum() {
        return marketActivityStatisticalPayNum;
    }

    public void setMarketActivityStatisticalPayNum(Integer marketActivityStatisticalPayNum) {
        this.marketActivityStatisticalPayNum = marketActivityStatisticalPayNum;
    }

    public Integer getMarketActivityStatisticalVisitNum() {
        return marketActivityStatisticalVisitNum;
    }

    /**
     * Visits and paying users are stored independently, so nothing prevents paying users from
     * exceeding visits, and no rate is derived in this class.
     */
    public void setMarketActivityStatisticalVisitNum(Integer marketActivityStatisticalVisitNum) {
        this.marketActivityStatisticalVisitNum = marketActivityStatisticalVisitNum;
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
     * Not updated automatically by any other setter; it changes only when this setter is called.
     */
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Boolean getValid() {
        return valid;
    }

    /**
     * Accepts null, giving a third state besides true and false.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}

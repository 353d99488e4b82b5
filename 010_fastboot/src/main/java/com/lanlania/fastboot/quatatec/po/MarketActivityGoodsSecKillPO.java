/*
 * Holds one flash-sale goods entry as a plain mutable bean. It carries the ids linking it to an
 * activity, merchant, brand and goods item, the text and image shown for it, its activity stock,
 * start quantity and start price, a sort value, two timestamps and a validity flag. Only the
 * default constructor exists, so every field starts null and is filled through setters. The three
 * String setters trim their input, and every other setter stores its value unchanged. No setter
 * checks ranges or relations between fields.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ( MarketActivityGoodsSecKill) 实体类
 *
 */
public class MarketActivityGoodsSecKillPO {
    /**
     * 限时购商品主键id
     */
    private Integer marketActivityGoodsSeckillId;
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
     * 商家后台SPUid
     */
    private Integer goodsId;
    /**
     * 限时购商品名称
     */
    private String marketActivityGoodsMainName;
    /**
     * 限时购商品卖点
     */
    private String marketActivityGoodsMainTitle;
    /**
     * 限时购商品缩略图地址
     */
    private String marketActivityGoodsMainImg;
    /**
     * 限时购商品活动库存
     */
    private Integer marketActivityGoodsMainStock;
    /**
     * 限时购商品起售份数
     */
    private Integer marketActivityGoodsStartSales;
    /**
     * 限时购商品起售价格
     */
    private BigDecimal marketActivityGoodsStartPrice;
    /**
     * 排序
     */
    private Integer sort;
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

    /**
     * Returns null until a caller sets it, for example on an entry that has not been given a key
     * yet.
     */
    public Integer getMarketActivityGoodsSeckillId() {
        return marketActivityGoodsSeckillId;
    }

    public void setMarketActivityGoodsSeckillId(Integer marketActivityGoodsSeckillId) {
        this.marketActivityGoodsSeckillId = marketActivityGoodsSeckillId;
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

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getMarketActivityGoodsMainName() {
        return marketActivityGoodsMainName;
    }

    public void setMarketActivityGoodsMainName(String marketActivityGoodsMainName) {
        // Trims leading and trailing whitespace before storing, so "  Green Tea " is kept as
        // "Green Tea". Null stays null, but an all-blank value becomes an empty string rather than
        // null.
        this.marketActivityGoodsMainName = marketActivityGoodsMainName == null ? null : marketActivityGoodsMainName.trim();
    }

    public String getMarketActivityGoodsMainTitle() {
        return marketActivityGoodsMainTitle;
    }

    public void setMarketActivityGoodsMainTitle(String marketActivityGoodsMainTitle) {
        // Follows the same trimming rule as the name setter, so comparisons on the stored title
        // are not affected by surrounding spaces.
        this.marketActivityGoodsMainTitle = marketActivityGoodsMainTitle == null ? null : marketActivityGoodsMainTitle.trim();
    }

    public String getMarketActivityGoodsMainImg() {
        return marketActivityGoodsMainImg;
    }

    public void setMarketActivityGoodsMainImg(String marketActivityGoodsMainImg) {
        // Trims as well; otherwise the value is kept as given, with no check of its format.
        this.marketActivityGoodsMainImg = marketActivityGoodsMainImg == null ? null : marketActivityGoodsMainImg.trim();
    }

    public Integer getMarketActivityGoodsMainStock() {
        return marketActivityGoodsMainStock;
    }

    public void setMarketActivityGoodsMainStock(Integer marketActivityGoodsMainStock) {
        // Stores the value without checks, so null, zero and negative counts are all accepted and
        // must be handled by callers.
        this.marketActivityGoodsMainStock = marketActivityGoodsMainStock;
    }

    public Integer getMarketActivityGoodsStartSales() {
        return marketActivityGoodsStartSales;
    }

    public void setMarketActivityGoodsStartSales(Integer marketActivityGoodsStartSales) {
        this.marketActivityGoodsStartSales = marketActivityGoodsStartSales;
    }

    public BigDecimal getMarketActivityGoodsStartPrice() {
        return marketActivityGoodsStartPrice;
    }

    public void setMarketActivityGoodsStartPrice(BigDecimal marketActivityGoodsStartPrice) {
        // Keeps the given BigDecimal with its scale, so 9.9 and 9.90 are not equal under equals,
        // although compareTo treats them as the same amount.
        this.marketActivityGoodsStartPrice = marketActivityGoodsStartPrice;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this entry.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Boolean getValid() {
        return valid;
    }

    /**
     * A Boolean rather than a boolean, so null is a third state; unboxing a null value in a
     * condition throws NullPointerException.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}

/*
 * Holds one merchant's store settings as plain mutable fields with a getter and setter for each.
 * The settings cover order-stage timeouts, a payment deadline split into hours and minutes,
 * feature switches held as Boolean wrappers, a free-shipping threshold, display choices, and ERP
 * and default-store settings. Every String setter passes null through and otherwise trims its
 * argument. Every other setter stores its value unchanged. No field has a default, so an unset
 * Integer or Boolean reads back as null rather than zero or false.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

public class ConfigPO {

    //配置表id
    private Integer id;

    //商家id
    private Integer merchantId;

    //待确认 超时时间（小时）
    private Integer awaitOrderConfirm;

    //待退货 超时时间（小时）
    private Integer awaitOrderReturn;

    //待评价 超时时间（小时）
    private Integer awaitOrderEvaluation;

    //订单待付款 默认支付期限 小时
    private Integer awaitOrderPayHour;

    //订单待付款 默认支付期限 分钟
    private Integer awaitOrderPayMinute;

    //是否开启分销系统 0关 1开
    private Boolean isDistribution;

    //提成
    private Integer commission;

    //是否开启订单免费配送 0关 1开
    private Boolean isFreeShipping;

    //免邮起步价
    private BigDecimal freePrice;

    //标题
    private String title;

    //积分抵扣 0关 1开
    private Boolean integralDeduction;

    //余额抵扣 0关 1开
    private Boolean balanceDeduction;

    //砍价 0 关闭，1 开启
    private Boolean bargain;

    //砍价头像 url地址
    private String bargainHeadUrl;

    //砍价视频 url地址
    private String bargainVideoUrl;

    //拼团 0 关闭 1 开启
    private Boolean assemble;

    //拼团头像地址
    private String assembleHeadUrl;

    //拼团视频地址
    private String assembleVideoUrl;

    //创建时间
    private Date gmtCreate;

    //修改时间
    private Date gmtModified;

    //自提范围
    private Integer selfMentionRange;

    //价格显示（0 市场价、1 会员价、2 vip价）
    private Integer priceDisplay;

    //市场价是否显示（0-不显示 1-显示）
    private Boolean marketPriceDisplay;

    //销量显示（0-不显示 1-部分显示 2-全部显示）
    private Integer salesDisplay;

    //erp类型
    private String erpSystem;

    //0 代表网上报单  EPR商品自行控制
    private Integer classType;

    //更新网上报单库存 1是
    private Boolean apiInventoryUpdate;

    //包装判断
    private Boolean packingJudge;

    //发票判断
    private Boolean invoiceJudge;

    //是否有效
    private Boolean valid;

    //ERP指定中心库编码
    private String erpCenterstoreId;

    //商品默认发货门店名称
    private String storename;

    //商品默认发货系统店编码
    private String sysstoreofflinecode;

    public Integer getId() {
        return id;
    }

    /**
     * Accepts any Integer, including null, and does not check whether the id is already in use.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getAwaitOrderConfirm() {
        return awaitOrderConfirm;
    }

    public void setAwaitOrderConfirm(Integer awaitOrderConfirm) {
        this.awaitOrderConfirm = awaitOrderConfirm;
    }

    public Integer getAwaitOrderReturn() {
        return awaitOrderReturn;
    }

    public void setAwaitOrderReturn(Integer awaitOrderReturn) {
        this.awaitOrderReturn = awaitOrderReturn;
    }

    public Integer getAwaitOrderEvaluation() {
        return awaitOrderEvaluation;
    }

    public void setAwaitOrderEvaluation(Integer awaitOrderEvaluation) {
        this.awaitOrderEvaluation = awaitOrderEvaluation;
    }

    public Integer getAwaitOrderPayHour() {
        return awaitOrderPayHour;
    }

    public void setAwaitOrderPayHour(Integer awaitOrderPayHour) {
        this.awaitOrderPayHour = awaitOrderPayHour;
    }

    /**
     * The minutes are stored apart from awaitOrderPayHour and are neither combined with it nor
     * limited to 0–59. A one-and-a-half-hour deadline can therefore be stored as hour 1 and minute
     * 30, or as hour 0 and minute 90, and a reader must compute 1×60+30 = 90 itself.
     */
    public Integer getAwaitOrderPayMinute() {
        return awaitOrderPayMinute;
    }

    public void setAwaitOrderPayMinute(Integer awaitOrderPayMinute) {
        this.awaitOrderPayMinute = awaitOrderPayMinute;
    }

    /**
     * Returns the Boolean wrapper, so unboxing it into a boolean throws NullPointerException when
     * the flag was never set. The same holds for every Boolean getter in this class.
     */
    public Boolean getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(Boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    public Integer getCommission() {
        return commission;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    public Boolean getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(Boolean isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * BigDecimal keeps the exact amount. Compare it with compareTo, because equals treats 10.0 and
     * 10.00 as different.
     */
    public BigDecimal getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(BigDecimal freePrice) {
        this.freePrice = freePrice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null stays null, and any other value loses its leading and trailing whitespace, so "  Shop
     * " is stored as "Shop". An all-space value becomes an empty string, not null.
     */
    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public Boolean getIntegralDeduction() {
        return integralDeduction;
    }

    public void setIntegralDeduction(Boolean integralDeduction) {
        this.integralDeduction = integralDeduction;
    }

    public Boolean getBalanceDeduction() {
        return balanceDeduction;
    }

    public void setBalanceDeduction(Boolean balanceDeduction) {
        this.balanceDeduction = balanceDeduction;
    }

    public Boolean getBargain() {
        return bargain;
    }

    public void setBargain(Boolean bargain) {
        this.bargain = bargain;
    }

    public String getBargainHeadUrl() {
        return bargainHeadUrl;
    }

    /**
     * Trims like the other String setters, so a URL pasted with a trailing space or newline is
     * stored without it.
     */
    public void setBargainHeadUrl(String bargainHeadUrl) {
        this.bargainHeadUrl = bargainHeadUrl == null ? null : bargainHeadUrl.trim();
    }

    public String getBargainVideoUrl() {
        return bargainVideoUrl;
    }

    public void setBargainVideoUrl(String bargainVideoUrl) {
        this.bargainVideoUrl = bargainVideoUrl == null ? null : bargainVideoUrl.trim();
    }

    public Boolean getAssemble() {
        return assemble;
    }

    public void setAssemble(Boolean assemble) {
        this.assemble = assemble;
    }

    public String getAssembleHeadUrl() {
        return assembleHeadUrl;
    }

    public void setAssembleHeadUrl(String assembleHeadUrl) {
        this.assembleHeadUrl = assembleHeadUrl == null ? null : assembleHeadUrl.trim();
    }

    public String getAssembleVideoUrl() {
        return assembleVideoUrl;
    }

    /**
     * Trims the same way, so after the call the getter returns the trimmed text, not the argument
     * that was passed in.
     */
    public void setAssembleVideoUrl(String assembleVideoUrl) {
        this.assembleVideoUrl = assembleVideoUrl == null ? null : assembleVideoUrl.trim();
    }

    /**
     * Returns the stored Date object itself and not a copy, so changing the returned Date also
     * changes this configuration.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up here.
     */
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer getSelfMentionRange() {
        return selfMentionRange;
    }

    public void setSelfMentionRange(Integer selfMentionRange) {
        this.selfMentionRange = selfMentionRange;
    }

    /**
     * The setter accepts any Integer. Values outside the 0–2 codes, such as 3, and null are stored
     * without complaint.
     */
    public Integer getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(Integer priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public Boolean getMarketPriceDisplay() {
        return marketPriceDisplay;
    }

    public void setMarketPriceDisplay(Boolean marketPriceDisplay) {
        this.marketPriceDisplay = marketPriceDisplay;
    }

    /**
     * Like priceDisplay, this holds a 0–2 code, but nothing stops other values from being stored.
     */
    public Integer getSalesDisplay() {
        return salesDisplay;
    }

    public void setSalesDisplay(Integer salesDisplay) {
        this.salesDisplay = salesDisplay;
    }

    public String getErpSystem() {
        return erpSystem;
    }

    /**
     * Trims, so " X " and "X" are stored the same, while a case difference is kept.
     */
    public void setErpSystem(String erpSystem) {
        this.erpSystem = erpSystem == null ? null : erpSystem.trim();
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public Boolean getApiInventoryUpdate() {
        return apiInventoryUpdate;
    }

    public void setApiInventoryUpdate(Boolean apiInventoryUpdate) {
        this.apiInventoryUpdate = apiInventoryUpdate;
    }

    public Boolean getPackingJudge() {
        return packingJudge;
    }

    public void setPackingJudge(Boolean packingJudge) {
        this.packingJudge = packingJudge;
    }

    public Boolean getInvoiceJudge() {
        return invoiceJudge;
    }

    public void setInvoiceJudge(Boolean invoiceJudge) {
        this.invoiceJudge = invoiceJudge;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getErpCenterstoreId() {
        return erpCenterstoreId;
    }

    /**
     * Null is kept, and other values are trimmed before storing.
     */
    public void setErpCenterstoreId(String erpCenterstoreId) {
        this.erpCenterstoreId = erpCenterstoreId == null ? null : erpCenterstoreId.trim();
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename == null ? null : storename.trim();
    }

    public String getSysstoreofflinecode() {
        return sysstoreofflinecode;
    }

    /**
     * Null passes through unchanged, and other codes are trimmed, so surrounding spaces never
     * reach the field.
     */
    public void setSysstoreofflinecode(String sysstoreofflinecode) {
        this.sysstoreofflinecode = sysstoreofflinecode == null ? null : sysstoreofflinecode.trim();
    }
}

/*
 * Holds one merchant's mall configuration row as a plain mutable bean: each field has a getter
 * that returns it as stored and a setter that assigns it. Every String setter trims its argument
 * and keeps null as null, so values set through it carry no leading or trailing spaces. Numeric,
 * Boolean and Date setters store what they get unchanged, with no range checks. No field has an
 * initializer, so all of them start null.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商城配置表
 */
public class ConfigPO {

	/** id */
	private Integer id;
	/** merchantId */
	private Integer merchantId;
	/**
	 * Integer, like every Integer field here, so it is null until set; unboxing a null into an int
	 * throws NullPointerException.
	 */
	private Integer awaitOrderConfirm;
	/** 收货后可申请退货(天) */
	private Integer awaitOrderReturn;
	private Integer awaitOrderEvaluation;
	/**
	 * Hour and minute parts are separate fields; nothing here combines them or limits minutes to
	 * 0-59, so 1 and 90 are both stored as given.
	 */
	private Integer awaitOrderPayHour;
	private Integer awaitOrderPayMinute;
	/**
	 * The accessors are named getIsDistribution/setIsDistribution, so bean-property tools see the
	 * property as isDistribution; the same holds for isFreeShipping.
	 */
	private Boolean isDistribution;
	/**
	 * No unit or range is enforced; any Integer, negatives included, is stored.
	 */
	private Integer commission;
	private Boolean isFreeShipping;
	/**
	 * Stored with the caller's scale; BigDecimal.equals counts scale, so 10.0 and 10.00 are
	 * unequal there, while compareTo treats them as equal.
	 */
	private BigDecimal freePrice;
	private String title;

	private Boolean integralDeduction;
	/**
	 * No 0-100 bound is checked; a value of 150 is stored as given.
	 */
	private Integer integralDeductionPercent;
	private Boolean balanceDeduction;
	private Boolean bargain;
	private String bargainHeadUrl;
	private String bargainVideoUrl;
	private Boolean assemble;
	private String assembleHeadUrl;
	private String assembleVideoUrl;

	/**
	 * Written fully qualified, but it is the same java.util.Date type that the imported Date in
	 * the getter and setter refers to.
	 */
	private java.util.Date gmtCreate;
	private java.util.Date gmtModified;
	private Integer selfMentionRange;
	private Integer priceDisplay;
	private Boolean marketPriceDisplay;
	private Integer salesDisplay;
	private String erpSystem;
	private Integer classType;
	private Boolean apiInventoryUpdate;
	private Boolean packingJudge;
	private Boolean invoiceJudge;
	/**
	 * Boolean wrapper fields have three states: Boolean.TRUE.equals(getValid()) reads null as
	 * false, while if (getValid()) throws on null.
	 */
	private Boolean valid;
	/**
	 * Kept as a trimmed String rather than a number, so an id with leading zeros keeps them.
	 */
	private String erpCenterstoreId;
	private String storename;
	private String sysstoreofflinecode;

	public Integer getId() {
		return id;
	}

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

	public Integer getAwaitOrderPayMinute() {
		return awaitOrderPayMinute;
	}

	public void setAwaitOrderPayMinute(Integer awaitOrderPayMinute) {
		this.awaitOrderPayMinute = awaitOrderPayMinute;
	}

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

	public BigDecimal getFreePrice() {
		return freePrice;
	}

	public void setFreePrice(BigDecimal freePrice) {
		this.freePrice = freePrice;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// A title of "  Shop " is stored as "Shop"; a title of only spaces becomes the empty
		// string, not null.
		this.title = title == null ? null : title.trim();
	}

	public Boolean getIntegralDeduction() {
		return integralDeduction;
	}

	public void setIntegralDeduction(Boolean integralDeduction) {
		this.integralDeduction = integralDeduction;
	}

	public Integer getIntegralDeductionPercent() {
		return integralDeductionPercent;
	}

	public void setIntegralDeductionPercent(Integer integralDeductionPercent) {
		this.integralDeductionPercent = integralDeductionPercent;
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

	public void setBargainHeadUrl(String bargainHeadUrl) {
		// Same trim rule as setTitle; every later String setter follows it too.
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

	public void setAssembleVideoUrl(String assembleVideoUrl) {
		this.assembleVideoUrl = assembleVideoUrl == null ? null : assembleVideoUrl.trim();
	}

	/**
	 * Returns the stored Date instance itself, so calling setTime on the result changes this
	 * object's gmtCreate.
	 */
	public Date getGmtCreate() {
		return gmtCreate;
	}

	/**
	 * Keeps the passed reference, so later changes the caller makes to that Date show up here.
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

	public Integer getSalesDisplay() {
		return salesDisplay;
	}

	public void setSalesDisplay(Integer salesDisplay) {
		this.salesDisplay = salesDisplay;
	}

	public String getErpSystem() {
		return erpSystem;
	}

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

	public void setSysstoreofflinecode(String sysstoreofflinecode) {
		this.sysstoreofflinecode = sysstoreofflinecode == null ? null : sysstoreofflinecode.trim();
	}
}

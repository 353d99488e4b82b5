/*
 * Holds one refund record. The fields marked @Column map to columns of the refund_order table, and
 * the @Transient fields live only in memory, so they are never read from or written to that table.
 * Callers fill the object through its setters, pass it to whatever layer reads these
 * javax.persistence annotations, and read results back through the getters. No method computes,
 * checks or converts anything, so each getter returns the last value set, or null. Several
 * transient fields sit beside persisted fields with related names, and callers must keep them in
 * agreement.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "refund_order")
public class RefundOrder implements Serializable {

	/**
	 * IDENTITY generation makes the database assign the key when the row is inserted. A new object
	 * therefore has a null id until the persistence layer reads the generated key back.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "order_no")
	private String orderNo;

	@Column(name = "merchant_id")
	private Integer merchantId;

	@Column(name = "user_id")
	private Long userId;

	@Column(name = "user_no")
	private String userNo;

	@Column(name = "user_name")
	private String userName;

	@Column(name = "item_id")
	private Integer itemId;

	/**
	 * The field, the column and the accessors getItemAmout and setItemAmout all use this spelling.
	 * Property-based tools derive the name itemAmout from the accessors, so renaming only one side
	 * breaks the mapping.
	 */
	@Column(name = "item_amout")
	private BigDecimal itemAmout;

	@Column(name = "refund_no")
	private String refundNo;

	/**
	 * Stored as a Byte code, separate from the RefundStatus enum held in itemRefundStatus. Nothing
	 * in this class translates between the two, so a caller that sets one must set the other
	 * itself.
	 */
	@Column(name = "refund_status")
	private Byte refundStatus;

	@Column(name = "refund_type")
	private Integer refundType;

	@Column(name = "refund_at")
	private Date refundAt;

	@Column(name = "refund_reason")
	private String refundReason;

	/**
	 * BigDecimal keeps the amount exact. To compare amounts, use compareTo, because equals also
	 * compares scale: 2.0 and 2.00 are equal by compareTo but not by equals.
	 */
	@Column(name = "refund_amount")
	private BigDecimal refundAmount;

	@Column(name = "refund_integral")
	private Integer refundIntegral;

	@Column(name = "refund_balance")
	private BigDecimal refundBalance;

	@Column(name = "refund_quantity")
	private Integer refundQuantity;

	@Column(name = "refund_shipping_no")
	private String refundShippingNo;

	@Column(name = "refund_shipping_fee")
	private BigDecimal refundShippingFee;// 退运费

	private String auditor;

	@Column(name = "auditor_id")
	private Integer auditorId;

	@Column(name = "audit_at")
	private Date auditAt;

	@Column(name = "audit_reback")
	private String auditReback;

	@Column(name = "audit_status")
	private Byte auditStatus;

	/**
	 * Transient, and nothing here derives it from auditStatus. After a load it stays null until a
	 * caller fills it.
	 */
	@Transient
	private String auditStatusString;

	@Column(name = "gmt_create")
	private Date gmtCreate;

	@Column(name = "gmt_modified")
	private Date gmtModified;

	@Column(name = "is_gift")
	private Integer isGift;

	/**
	 * As a Boolean this has three states: null, true and false. Unboxing a null into a primitive
	 * boolean throws NullPointerException, so test for null before using it in a condition.
	 */
	@Column(name = "under_status")
	private Boolean underStatus; // 线下退款成功标识

	@Column(name = "valid")
	private Integer valid;

	@Column(name = "sys_brand_id")
	private Integer sysBrandId; // 后台用户的品牌id

	/**
	 * The setter stores the caller's list without copying it, and the getter returns that same
	 * list. A change made through either reference is seen by both.
	 */
	@Transient
	private List<OrderGift> gifts;

	@Transient
	private BigDecimal shippingFee;

	/**
	 * Transient, with no code here linking it to refundStatus or auditStatus. Changing it never
	 * alters what is stored.
	 */
	@Transient
	private Integer queryStatus; // 售后状态
	
	@Transient
	private BigDecimal shippingDeduction; // 配送费

	@Transient
	private Integer shippingMode;
	
	@Transient
	private Integer sysCompanyId;

	@Transient
	private List<Integer> merchantIds; // 当前用户能看到的商户id

	@Transient
	private String shippingAddress; // 配送地址

	@Transient
	private BigDecimal salePrice; // 售价

	@Transient
	private BigDecimal marketPrice; // 原价

	@Transient
	private String pickErpGuideId; // 自提导购id

	@Transient
	private String pickErpGuideName; // 自提导购名称

	@Transient
	private Date shippingAt; // 申请时间

	@Transient
	private String pickStoreName; // 自提门店名称

	@Transient
	private String buyerPhone; // 收件人手机号

	@Transient
	private String mobile;

	@Transient
	private String erpId; // 自提门店code

	@Transient
	private String offlineCardNo; // 会员卡号|唯一

	@Transient
	private String erpStoreId; // ERP送货门店id

	@Transient
	private String erpStoreCode; // 门店code

	/**
	 * pageSize and pageNum are transient, like beginDate, endDate, searchCondition and
	 * merchantIds. They carry values in memory only, and their meaning comes entirely from the
	 * code that reads them.
	 */
	@Transient
	private Integer pageSize;

	@Transient
	private Integer pageNum;

	@Transient
	private String erpGuideCode; // erp导购的code

	@Transient
	private String erpGuideId; // erp导购的id

	@Transient
	private String searchCondition; // 搜索条件

	@Transient
	private String vipName; // 回访会员名字

	/**
	 * Held as a String, as activeDeduction is too, unlike the BigDecimal amounts elsewhere in this
	 * class. A caller must parse it before any arithmetic, and a malformed value only fails at
	 * that point.
	 */
	@Transient
	private String payAmount; // 应付金额

	@Transient
	private String activeDeduction; // 活动优惠抵扣

	/**
	 * Unlike the transient fields around it, this one is mapped, so its value is written to the
	 * coupon column.
	 */
	@Column(name = "coupon")
	private String coupon; // 优惠券id

	private Boolean status;

	/**
	 * Because the version number is fixed, Java serialization accepts streams written before
	 * fields were added or removed. A field missing from the stream takes its default, null for
	 * every field here, and a field present in the stream but not in the class is skipped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Date is mutable, and the setters store the caller's instance. Later changes to that Date
	 * object also change what this object holds, and the same applies to every Date field in this
	 * class.
	 */
	@Transient
	private Date beginDate;

	@Transient
	private Date endDate;

	/**
	 * Transient, so this enum is never persisted. Only the Byte refundStatus reaches the table.
	 */
	@Transient
	private RefundStatus itemRefundStatus;

	/**
	 * items and item are independent. Setting one neither fills nor checks the other, so a caller
	 * relying on both must keep them consistent.
	 */
	@Transient
	private List<OrderItems> items;

	@Transient
	private OrderItems item;

	@Transient
	private String goodsName;
	
	@Transient
	private String goodsNo;

	/**
	 * Transient, so this enum value is lost on every reload from the table and has to be set again
	 * by the caller.
	 */
	@Transient
	private LogisticsStatusEnum logisticsStatus;

	@Transient
	private String goodsImg;

	@Transient
	private Integer saleQuantity;

	@Transient
	private String merchantCode;

	/**
	 * Transient and separate from the persisted refundAmount. Nothing here copies one into the
	 * other or checks that they agree.
	 */
	@Transient
	private BigDecimal refundPrice;

	@Transient
	private String goodsSkuName;// sku名称
	
	@Transient
	private String nickName;

	/**
	 * An Integer rather than a Boolean, so its accessor uses the get form. A null here means the
	 * value was never set or was loaded as null.
	 */
	public Integer getIsGift() {
		return isGift;
	}

	public void setIsGift(Integer isGift) {
		this.isGift = isGift;
	}

	/**
	 * @return id
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return order_no
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return merchant_id
	 */
	public Integer getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Integer merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * @return user_no
	 */
	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	/**
	 * @return user_name
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return item_id
	 */
	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return item_amout
	 */
	public BigDecimal getItemAmout() {
		return itemAmout;
	}

	public void setItemAmout(BigDecimal itemAmout) {
		this.itemAmout = itemAmout;
	}

	/**
	 * @return refund_no
	 */
	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	/**
	 * @return refund_status
	 */
	public Byte getRefundStatus() {
		// Returns the raw Byte as stored. Unboxing it to a primitive byte throws
		// NullPointerException when no status has been set.
		return refundStatus;
	}

	public void setRefundStatus(Byte refundStatus) {
		this.refundStatus = refundStatus;
	}

	/**
	 * @return refund_type
	 */
	public Integer getRefundType() {
		return refundType;
	}

	public void setRefundType(Integer refundType) {
		this.refundType = refundType;
	}

	/**
	 * @return refund_at
	 */
	public Date getRefundAt() {
		return refundAt;
	}

	public void setRefundAt(Date refundAt) {
		this.refundAt = refundAt;
	}

	/**
	 * @return refund_reason
	 */
	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	/**
	 * @return refund_amount
	 */
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}

	/**
	 * refundQuantity is mapped to refund_quantity but has no documenting comment, unlike its
	 * neighbours. The getter still returns only the stored Integer.
	 */
	public Integer getRefundQuantity() {
		return refundQuantity;
	}

	public void setRefundQuantity(Integer refundQuantity) {
		this.refundQuantity = refundQuantity;
	}

	/**
	 * @return refund_shipping_no
	 */
	public String getRefundShippingNo() {
		return refundShippingNo;
	}

	public void setRefundShippingNo(String refundShippingNo) {
		this.refundShippingNo = refundShippingNo;
	}

	/**
	 * @return auditor
	 */
	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	/**
	 * @return audit_at
	 */
	public Date getAuditAt() {
		return auditAt;
	}

	public void setAuditAt(Date auditAt) {
		this.auditAt = auditAt;
	}

	/**
	 * @return audit_reback
	 */
	public String getAuditReback() {
		return auditReback;
	}

	public void setAuditReback(String auditReback) {
		this.auditReback = auditReback;
	}

	/**
	 * @return audit_status
	 */
	public Byte getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Byte auditStatus) {
		this.auditStatus = auditStatus;
	}

	/**
	 * @return gmt_create
	 */
	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	/**
	 * @return gmt_modified
	 */
	public Date getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}

	/**
	 * @return status
	 */
	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	/**
	 * The enum here is unrelated in code to the Byte getRefundStatus returns. Reading one says
	 * nothing about the other.
	 */
	public RefundStatus getItemRefundStatus() {
		return itemRefundStatus;
	}

	public void setItemRefundStatus(RefundStatus itemRefundStatus) {
		this.itemRefundStatus = itemRefundStatus;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getRefundIntegral() {
		return refundIntegral;
	}

	public void setRefundIntegral(Integer refundIntegral) {
		this.refundIntegral = refundIntegral;
	}

	public BigDecimal getRefundBalance() {
		return refundBalance;
	}

	public void setRefundBalance(BigDecimal refundBalance) {
		this.refundBalance = refundBalance;
	}

	public BigDecimal getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(BigDecimal shippingFee) {
		this.shippingFee = shippingFee;
	}

	public BigDecimal getShippingDeduction() {
		return shippingDeduction;
	}

	public void setShippingDeduction(BigDecimal shippingDeduction) {
		this.shippingDeduction = shippingDeduction;
	}

	public Boolean getUnderStatus() {
		return underStatus;
	}

	public void setUnderStatus(Boolean underStatus) {
		this.underStatus = underStatus;
	}

	public String getAuditStatusString() {
		return auditStatusString;
	}

	public void setAuditStatusString(String auditStatusString) {
		this.auditStatusString = auditStatusString;
	}

	public BigDecimal getRefundShippingFee() {
		return refundShippingFee;
	}

	public void setRefundShippingFee(BigDecimal refundShippingFee) {
		this.refundShippingFee = refundShippingFee;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(final Long userId) {
		this.userId = userId;
	}

	/**
	 * The setter comes before the getter here, unlike most pairs. The final parameter has no
	 * effect outside the method, and the stored value is still null until set.
	 */
	public void setAuditorId(final Integer auditorId) {
		this.auditorId = auditorId;
	}

	public Integer getAuditorId() {
		return this.auditorId;
	}

	public Integer getValid() {
		return valid;
	}

	public void setValid(final Integer valid) {
		this.valid = valid;
	}

	public Integer getSysBrandId() {
		return sysBrandId;
	}

	public void setSysBrandId(final Integer sysBrandId) {
		this.sysBrandId = sysBrandId;
	}

	/**
	 * Returns the stored list itself, which may be null. A caller that iterates over it must check
	 * for null first.
	 */
	public List<OrderGift> getGifts() {
		return gifts;
	}

	public void setGifts(final List<OrderGift> gifts) {
		this.gifts = gifts;
	}

	public void setQueryStatus(final Integer queryStatus) {
		this.queryStatus = queryStatus;
	}

	public Integer getQueryStatus() {
		return queryStatus;
	}

	public Integer getShippingMode() {
		return shippingMode;
	}

	public void setShippingMode(final Integer shippingMode) {
		this.shippingMode = shippingMode;
	}

	public Integer getSysCompanyId() {
		return sysCompanyId;
	}

	public void setSysCompanyId(final Integer sysCompanyId) {
		this.sysCompanyId = sysCompanyId;
	}

	/**
	 * Returns the same list that was set. Adding or removing ids through the returned reference
	 * changes this object's value directly.
	 */
	public List<Integer> getMerchantIds() {
		return merchantIds;
	}

	public void setMerchantIds(final List<Integer> merchantIds) {
		this.merchantIds = merchantIds;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(final String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(final BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(final BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPickErpGuideId() {
		return pickErpGuideId;
	}

	public void setPickErpGuideId(final String pickErpGuideId) {
		this.pickErpGuideId = pickErpGuideId;
	}

	public String getPickErpGuideName() {
		return pickErpGuideName;
	}

	public void setPickErpGuideName(final String pickErpGuideName) {
		this.pickErpGuideName = pickErpGuideName;
	}

	public Date getShippingAt() {
		return shippingAt;
	}

	public void setShippingAt(final Date shippingAt) {
		this.shippingAt = shippingAt;
	}

	public String getPickStoreName() {
		return pickStoreName;
	}

	public void setPickStoreName(final String pickStoreName) {
		this.pickStoreName = pickStoreName;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public void setBuyerPhone(final String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public String getErpId() {
		return erpId;
	}

	public void setErpId(final String erpId) {
		this.erpId = erpId;
	}

	public String getOfflineCardNo() {
		return offlineCardNo;
	}

	public void setOfflineCardNo(final String offlineCardNo) {
		this.offlineCardNo = offlineCardNo;
	}

	public String getErpStoreId() {
		return erpStoreId;
	}

	public void setErpStoreId(final String erpStoreId) {
		this.erpStoreId = erpStoreId;
	}

	public String getErpStoreCode() {
		return erpStoreCode;
	}

	public void setErpStoreCode(final String erpStoreCode) {
		this.erpStoreCode = erpStoreCode;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(final Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(final Integer pageNum) {
		this.pageNum = pageNum;
	}

	public String getErpGuideCode() {
		return erpGuideCode;
	}

	public void setErpGuideCode(final String erpGuideCode) {
		this.erpGuideCode = erpGuideCode;
	}

	public String getErpGuideId() {
		return erpGuideId;
	}

	public void setErpGuideId(final String erpGuideId) {
		this.erpGuideId = erpGuideId;
	}

	public String getSearchCondition() {
		return searchCondition;
	}

	public void setSearchCondition(final String searchCondition) {
		this.searchCondition = searchCondition;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(final String vipName) {
		this.vipName = vipName;
	}

	/**
	 * Returns the text exactly as set. Nothing trims it, formats it or checks it as a number.
	 */
	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(final String payAmount) {
		this.payAmount = payAmount;
	}

	public String getActiveDeduction() {
		return activeDeduction;
	}

	public void setActiveDeduction(final String activeDeduction) {
		this.activeDeduction = activeDeduction;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(final String coupon) {
		this.coupon = coupon;
	}

	/**
	 * Returns the shared list reference, not a copy. Sorting or clearing it affects every holder
	 * of that list.
	 */
	public List<OrderItems> getItems() {
		return items;
	}

	public void setItems(final List<OrderItems> items) {
		this.items = items;
	}

	public OrderItems getItem() {
		return item;
	}

	public void setItem(final OrderItems item) {
		this.item = item;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(final String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	/**
	 * Returns null until a caller sets it, because the field is transient and never filled from a
	 * row.
	 */
	public LogisticsStatusEnum getLogisticsStatus() {
		return logisticsStatus;
	}

	public void setLogisticsStatus(final LogisticsStatusEnum logisticsStatus) {
		this.logisticsStatus = logisticsStatus;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(final String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public Integer getSaleQuantity() {
		return saleQuantity;
	}

	public void setSaleQuantity(final Integer saleQuantity) {
		this.saleQuantity = saleQuantity;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(final String merchantCode) {
		this.merchantCode = merchantCode;
	}

	/**
	 * Returns only the transient price. For the stored refund sum, read getRefundAmount.
	 */
	public BigDecimal getRefundPrice() {
		return refundPrice;
	}

	public void setRefundPrice(final BigDecimal refundPrice) {
		this.refundPrice = refundPrice;
	}

	public String getGoodsSkuName() {
		return goodsSkuName;
	}

	public void setGoodsSkuName(final String goodsSkuName) {
		this.goodsSkuName = goodsSkuName;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * Like every setter in this class, it accepts null and applies no check, so any validation
	 * must happen before the value reaches this object.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}

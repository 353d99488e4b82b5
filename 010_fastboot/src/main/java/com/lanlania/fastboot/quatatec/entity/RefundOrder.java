/*
 * Holds one refund record, mapped through javax.persistence annotations to the refund_order table,
 * together with many @Transient fields that are left out of that table mapping. The mapped fields
 * cover the order, user, merchant and item being refunded, the amounts returned as money, points
 * and balance, the return shipment, and the audit outcome with its timestamps. The transient
 * fields carry values gathered from orders, items, goods, stores and guides for display, plus
 * query inputs such as date ranges, paging, merchant id lists and a search condition. The same
 * object therefore serves as a stored row, a view model and a query filter. Every accessor is a
 * plain get/set pair with no validation, defaults or derived values, so any null handling is left
 * to callers.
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

/**
 * 退货单实体类
 */
@Table(name = "refund_order")
public class RefundOrder implements Serializable {
    /**
     * Primary key filled by the database identity column on insert, so a new record should be
     * built with this left null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Order number the refund belongs to; the class keeps no link to an order object beyond this
     * string and the transient item fields.
     */
    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * Stored as Long, unlike merchantId and itemId which are Integer, so code that copies ids
     * between them must convert widths explicitly.
     */
    @Column(name = "user_id")
    private Long userId;

    @Column(name = "user_no")
    private String userNo;

    @Column(name = "user_name")
    private String userName;

    @Column(name = "item_id")
    private Integer itemId;

    /**
     * Field, accessors and column name all share the spelling item_amout, so renaming any one of
     * them alone would break the column mapping.
     */
    @Column(name = "item_amout")
    private BigDecimal itemAmout;

    /**
     * 该退货单每一项对应的子项的邮费
     */
    @Transient
    private BigDecimal itemShippingFee;

    @Column(name = "refund_no")
    private String refundNo;

    /**
     * Status kept as a raw Byte code; the transient itemRefundStatus enum is a separate field and
     * nothing in this class converts between the two.
     */
    @Column(name = "refund_status")
    private Byte refundStatus;

    /**
     * Refund type as a bare Integer code with no enum attached here.
     */
    @Column(name = "refund_type")
    private Integer refundType;

    @Column(name = "refund_at")
    private Date refundAt;

    @Column(name = "refund_reason")
    private String refundReason;

    /**
     * Money amount as BigDecimal; compare such values with compareTo rather than equals, because
     * equals also compares scale, so 10.0 and 10.00 are not equal.
     */
    @Column(name = "refund_amount")
    private BigDecimal refundAmount;

    /**
     * 订单实付金额
     */
    @Transient
    private BigDecimal orderAmount;

    /**
     * Points refunded, held as a whole-number Integer, unlike the BigDecimal balance refunded in
     * refundBalance.
     */
    @Column(name = "refund_integral")
    private Integer refundIntegral;

    @Column(name = "refund_balance")
    private BigDecimal refundBalance;

    /**
     * Number of units returned; no check here that it stays within what was bought.
     */
    @Column(name = "refund_quantity")
    private Integer refundQuantity;

    @Column(name = "refund_shipping_no")
    private String refundShippingNo;

    /**
     * Persisted return shipping fee, distinct from the transient shippingFee and itemShippingFee
     * fields that carry fee values not stored in this table.
     */
    @Column(name = "refund_shipping_fee")
    private BigDecimal refundShippingFee;

    private String auditor;

    @Column(name = "auditor_id")
    private Integer auditorId;

    @Column(name = "audit_at")
    private Date auditAt;

    @Column(name = "audit_reback")
    private String auditReback;

    /**
     * Audit outcome as a raw Byte code; auditStatusString below is a separate text form supplied
     * as a query condition and is never stored.
     */
    @Column(name = "audit_status")
    private Byte auditStatus;

    // 审核状态名称 传入的查询条件，暂时不做存储
    @Transient
    private String auditStatusString;

    /**
     * Creation and modification times are plain fields with no automatic stamping in this class,
     * so callers must set them before saving.
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * Gift flag held as an Integer code, not a Boolean like underStatus.
     */
    @Column(name = "is_gift")
    private Integer isGift;
    /**
     * 是否下架
     */
    @Column(name = "under_status")
    private Boolean underStatus;

    /**
     * Validity marker stored as an Integer code; no allowed values are enforced here.
     */
    @Column(name = "valid")
    private Integer valid;


    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    /**
     * 退货赠品
     */
    @Transient
    private List<OrderGift> gifts;

    /**
     * 退货单运费
     */
    @Transient
    private BigDecimal shippingFee;

    /**
     * 退货单类型
     */
    @Transient
    private Integer queryStatus;

    /**
     * Shipping deduction carried only in memory for calculation or display; it is not written to
     * refund_order.
     */
    @Transient
    private BigDecimal shippingDeduction;

    /**
     * Shipping mode as an Integer code, carried in memory only.
     */
    @Transient
    private Integer shippingMode;

    /**
     * Company id supplied with a query or view; unlike sysBrandId it is not a column of this
     * table.
     */
    @Transient
    private Integer sysCompanyId;

    /**
     * List of merchant ids carried as query input next to the single persisted merchantId; nothing
     * here keeps the two consistent.
     */
    @Transient
    private List<Integer> merchantIds;

    /*退货地址*/
    @Transient
    private String shippingAddress;

    /*商品售价*/
    @Transient
    private BigDecimal salePrice;

    /*市场价*/
    @Transient
    private BigDecimal marketPrice;

    /*提货导购ID*/
    @Transient
    private String pickErpGuideId;

    /*提货导购*/
    @Transient
    private String pickErpGuideName;

    /*发货时间*/
    @Transient
    private Date shippingAt;

    /*提货门店*/
    @Transient
    private String pickStoreName;

    /*下单人手机号*/
    @Transient
    private String buyerPhone;

    /*退货人手机号*/
    @Transient
    private String mobile;

    /**
     * External system id held in memory alongside the other erp-prefixed store and guide fields.
     */
    @Transient
    private String erpId;

    /*会员卡号*/
    @Transient
    private String offlineCardNo;

    /*下单门店ID*/
    @Transient
    private String erpStoreId;

    /*下单门店编码*/
    @Transient
    private String erpStoreCode;

    /**
     * Page size and page number travel on the entity as query input; both stay null unless a
     * caller sets them.
     */
    @Transient
    private Integer pageSize;

    @Transient
    private Integer pageNum;

    /**
     * Guide code and id carried for queries or display, separate from the pick-up guide fields
     * above.
     */
    @Transient
    private String erpGuideCode;

    @Transient
    private String erpGuideId;

    /**
     * 搜索条件
     */
    @Transient
    private String searchCondition;
    /**
     * 会员名称
     */
    @Transient
    private String vipName;
    /**
     * 实付金额
     */
    @Transient
    private String payAmount;
    /**
     * 主动促销减免
     */
    @Transient
    private String activeDeduction;

    /**
     * 优惠券编号
     */
    @Column(name = "coupon")
    private String coupon;

    @Column(name = "req_version")
    private Integer reqVersion;

    /**
     * A list of order items and a single item are held independently; setting one does not fill or
     * clear the other.
     */
    @Transient
    private List<OrderItems> items;

    @Transient
    private OrderItems item;

    /**
     * 订单项中商品的名称
     */
    @Transient
    private String goodsName;

    /**
     * Goods number copied in for display next to goodsName; not stored in this table.
     */
    @Transient
    private String goodsNo;
    /**
     * 物流状态
     */
    @Transient
    private LogisticsStatusEnum logisticsStatus;
    /**
     * 商品图片
     */
    @Transient
    private String goodsImg;
    /**
     * 购买数量（累计销售）
     */
    @Transient
    private Integer saleQuantity;
    /**
     * 销售GoodsMerchant的code码
     */
    @Transient
    private String merchantCode;
    /**
     * 退货价格
     */
    @Transient
    private BigDecimal refundPrice;

    /**
     * Goods SKU name, in memory only.
     */
    @Transient
    private String goodsSkuName;

    /**
     * Returns the raw Integer gift code; callers decide which values count as a gift.
     */
    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    /**
     * Fixed at 1L, so Java serialization treats later versions of this class as compatible, and
     * fields missing from an older stream come back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the record has been inserted and the generated key is read back.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }



    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }



    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }





    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getItemAmout() {
        return itemAmout;
    }

    public void setItemAmout(BigDecimal itemAmout) {
        this.itemAmout = itemAmout;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Returns the stored Byte code unchanged; mapping it to a meaning is left to callers.
     */
    public Byte getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Byte refundStatus) {
        this.refundStatus = refundStatus;
    }

    public Integer getRefundType() {
        return refundType;
    }

    public void setRefundType(Integer refundType) {
        this.refundType = refundType;
    }

    public Date getRefundAt() {
        return refundAt;
    }

    public void setRefundAt(Date refundAt) {
        this.refundAt = refundAt;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * Returns the stored refund amount as is; no rounding or scale is applied here.
     */
    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Integer getRefundQuantity() {
        return refundQuantity;
    }

    public void setRefundQuantity(Integer refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public String getRefundShippingNo() {
        return refundShippingNo;
    }

    public void setRefundShippingNo(String refundShippingNo) {
        this.refundShippingNo = refundShippingNo;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Date getAuditAt() {
        return auditAt;
    }

    public void setAuditAt(Date auditAt) {
        this.auditAt = auditAt;
    }

    public String getAuditReback() {
        return auditReback;
    }

    public void setAuditReback(String auditReback) {
        this.auditReback = auditReback;
    }

    /**
     * Returns the raw Byte audit code, independent of getAuditStatusString.
     */
    public Byte getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Byte auditStatus) {
        this.auditStatus = auditStatus;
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

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * Reads the status field declared further down, which is persisted as a Boolean.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the in-memory enum status, which may differ from getRefundStatus because the two are
     * set separately.
     */
    public RefundStatus getItemRefundStatus() {
        return itemRefundStatus;
    }

    public void setItemRefundStatus(RefundStatus itemRefundStatus) {
        this.itemRefundStatus = itemRefundStatus;
    }


    private Boolean status;

    /**
     * Start and end of a date range used as query input; no check here that the start comes before
     * the end, and either may be null.
     */
    @Transient
    private Date beginDate;

    @Transient
    private Date endDate;

    /**
     * Range on the modification time, used only as query input and never stored.
     */
    @Transient
    private Date modifiedStartTime;

    @Transient
    private Date modifiedEndTime;

    /**
     * Enum form of a refund status, kept in memory only and separate from the Byte refundStatus
     * column.
     */
    @Transient
    private RefundStatus itemRefundStatus;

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

    /**
     * Balance refunded as BigDecimal, kept apart from the integer points in refundIntegral.
     */
    public BigDecimal getRefundBalance() {
        return refundBalance;
    }

    public void setRefundBalance(BigDecimal refundBalance) {
        this.refundBalance = refundBalance;
    }

    /**
     * Transient shipping fee for the refund, separate from the persisted refundShippingFee.
     */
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

    /**
     * Text status used as a query condition; setting it does not change auditStatus.
     */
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

    public Date getModifiedStartTime() {
        return modifiedStartTime;
    }

    public void setModifiedStartTime(Date modifiedStartTime) {
        this.modifiedStartTime = modifiedStartTime;
    }

    public Date getModifiedEndTime() {
        return modifiedEndTime;
    }

    public void setModifiedEndTime(Date modifiedEndTime) {
        this.modifiedEndTime = modifiedEndTime;
    }

    /**
     * Compact accessor pair; the final parameter only stops the setter body from reassigning it.
     */
    public Long getUserId() { return userId; }

    public void setUserId(final Long userId) { this.userId = userId; }

    /**
     * Shipping fee of the item behind this refund, carried in memory only.
     */
    public BigDecimal getItemShippingFee() { return itemShippingFee; }

    public void setItemShippingFee(final BigDecimal itemShippingFee) {
        this.itemShippingFee = itemShippingFee;
    }

    /**
     * Amount actually paid on the order, filled for display or calculation and not stored with the
     * refund.
     */
    public BigDecimal getOrderAmount() { return orderAmount; }

    public void setOrderAmount(final BigDecimal orderAmount) { this.orderAmount = orderAmount; }

    public void setAuditorId(final Integer auditorId) { this.auditorId = auditorId; }

    public Integer getAuditorId() { return auditorId; }

    public Integer getValid() { return valid; }

    public void setValid(final Integer valid) { this.valid = valid; }

    public Integer getSysBrandId() { return sysBrandId; }

    public void setSysBrandId(final Integer sysBrandId) { this.sysBrandId = sysBrandId; }

    /**
     * Returns the same list object that was set, so changes made through it show up on this
     * object.
     */
    public List<OrderGift> getGifts() { return gifts; }

    /**
     * Stores the caller's list itself rather than a copy; later changes to that list are seen
     * here.
     */
    public void setGifts(final List<OrderGift> gifts) { this.gifts = gifts; }

    public void setQueryStatus(final Integer queryStatus) { this.queryStatus = queryStatus; }

    public Integer getQueryStatus() { return queryStatus; }

    public Integer getShippingMode() { return shippingMode; }

    public void setShippingMode(final Integer shippingMode) { this.shippingMode = shippingMode; }

    public Integer getSysCompanyId() { return sysCompanyId; }

    public void setSysCompanyId(final Integer sysCompanyId) { this.sysCompanyId = sysCompanyId; }

    /**
     * Returns the stored list reference, which is null unless a caller has set one.
     */
    public List<Integer> getMerchantIds() { return merchantIds; }

    public void setMerchantIds(final List<Integer> merchantIds) { this.merchantIds = merchantIds; }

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
     * Paid amount is held as a String, unlike the BigDecimal money fields, so arithmetic on it
     * needs parsing first.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(final String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Promotion deduction also held as a String, with no conversion in this class.
     */
    public String getActiveDeduction() {
        return activeDeduction;
    }

    public void setActiveDeduction(final String activeDeduction) {
        this.activeDeduction = activeDeduction;
    }

    /**
     * Coupon number is persisted, unlike most display fields near it.
     */
    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(final String coupon) {
        this.coupon = coupon;
    }

    public Integer getReqVersion() {
        return reqVersion;
    }

    public void setReqVersion(final Integer reqVersion) {
        this.reqVersion = reqVersion;
    }

    /**
     * Returns the stored list reference; it may be null when no items were loaded.
     */
    public List<OrderItems> getItems() {
        return items;
    }

    public void setItems(final List<OrderItems> items) {
        this.items = items;
    }

    /**
     * Single order item, independent of the list returned by getItems.
     */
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

    public void setGoodsNo(final String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Logistics status as an enum, kept in memory only and never written to the table.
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

    /**
     * Quantity bought or total sold, set from outside and not derived from refundQuantity.
     */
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
     * Refund price is transient and separate from the persisted refundAmount; nothing here
     * computes one from the other.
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

    /**
     * Nickname carried in memory for display only, separate from the persisted userName.
     */
    @Transient
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }


}

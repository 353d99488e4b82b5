/*
 * Maps one row of the config table, which holds a merchant's shop settings: order timeouts,
 * switches for distribution, free shipping, deductions and the bargain and group-buy pages,
 * display flags, and ERP store links. Fields carry JPA column names, and hand-written getters and
 * setters store and return values with no checks or conversion. Every field is a wrapper or
 * reference type, so any setting can be null when the row or the caller leaves it unset, and
 * callers must handle that before unboxing.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "config")
public class Config implements Serializable {
    /**
     * IDENTITY means the database assigns the key on insert, so a new instance normally has a null
     * id until its row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Links this settings row to a merchant by that merchant's integer id.
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 待确定时间
     */
    @Column(name = "await_order_confirm")
    private Integer awaitOrderConfirm;

    /**
     * 待退货时间
     */
    @Column(name = "await_order_return")
    private Integer awaitOrderReturn;

    /**
     * 待评价时间
     */
    @Column(name = "await_order_evaluation")
    private Integer awaitOrderEvaluation;

    /**
     * 待支付时间  小时
     */
    @Column(name = "await_order_pay_hour")
    private Integer awaitOrderPayHour;

    /**
     * 待支付时间 分钟
     */
    @Column(name = "await_order_pay_minute")
    private Integer awaitOrderPayMinute;

    /**
     * 是否开启分销  0不开启  1开启
     */
    @Column(name = "is_distribution")
    private Boolean isDistribution;

    /**
     * 分销提成 百分比
     */
    private Integer commission;

    /**
     * 是否开启包邮  0是否  1开启
     */
    @Column(name = "is_free_shipping")
    private Boolean isFreeShipping;

    /**
     * 行邮金额
     */
    @Column(name = "free_price")
    private BigDecimal freePrice;

    /**
     * 页面标题
     */
    private String title;

    /**
     * 是否开启积分抵扣
     */
    @Column(name = "integral_deduction")
    private Boolean integralDeduction;

    /**
     * 是否开启余额抵扣
     */
    @Column(name = "balance_deduction")
    private Boolean balanceDeduction;

    /**
     * 是否显示市场价格
     */
    @Column(name = "market_price_display")
    private Boolean marketPriceDisplay;

    /**
     * 是否开启砍价  开启砍价默认显示砍价页面.  开启砍价默认有参团
     */
    @Column(name = "bargain")
    private Boolean bargain;

    /**
     * 是否开启自提   1开启  0不开启
     */
    @Column(name = "self_mention_range")
    private Integer selfMentionRange;

    /**
     * 砍价页面头部图文
     */
    @Column(name = "bargain_head_url")
    private String bargainHeadUrl;

    /**
     * 砍价页面头部视频
     */
    @Column(name = "bargain_video_url")
    private String bargainVideoUrl;

    /**
     * 是否开启拼团页面  显示页面样式 ,  开启拼团默认有拼团
     */
    @Column(name = "assemble")
    private Boolean assemble;

    /**
     * 拼团页面头部图文
     */
    @Column(name = "assemble_head_url")
    private String assembleHeadUrl;

    /**
     * 拼团页面头部视频
     */
    @Column(name = "assemble_video_url")
    private String assembleVideoUrl;

    /**
     * 创建时间
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    /**
     * 修改时间
     */
    @Column(name = "gmt_modified")
    private Date gmtModified;
    /**
     * An integer code rather than a Boolean like marketPriceDisplay; the meaning of each code is
     * not listed here.
     */
    @Column(name = "price_display")
    private Integer priceDisplay;
    /**
     * Free-text ERP name, stored as a string like the other ERP fields erpCenterstoreId and
     * sysStoreOfflineCode.
     */
    @Column(name = "erp_system")
    private String erpSystem;
    /**
     * Integer code, like priceDisplay, not a Boolean switch.
     */
    @Column(name = "sales_display")
    private Integer salesDisplay;


    /**
     * A nullable Boolean, so an unset column reads as null, which is distinct from false.
     */
    @Column(name = "packing_judge")
    private Boolean packingJudge;


    /**
     * Like packingJudge, this may be null, so check it before using it in a condition.
     */
    @Column(name = "invoice_judge")
    private Boolean invoiceJudge;


    /**
     * Integer classification code; its values are not listed in this class.
     */
    @Column(name = "class_type")
    private Integer classType;
    //中台id
    @Column(name = "erp_centerstore_id")
    private String erpCenterstoreId;
    /**
     * This column name is camelCase as written, unlike the snake_case names above, so the table
     * column must match that spelling within the database's case rules.
     */
    @Column(name = "storeName")
    private String storeName;
    //统一直营门店
    @Column(name = "sysStoreOfflineCode")
    private String sysStoreOfflineCode;


    /**
     * A fixed serialVersionUID keeps the serialized form readable across recompiles as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The accessors below only read or write their field; none validates ranges, trims strings or
     * fills in defaults.
     */
    public String getSysStoreOfflineCode() {
        return sysStoreOfflineCode;
    }

    public void setSysStoreOfflineCode(String sysStoreOfflineCode) {
        this.sysStoreOfflineCode = sysStoreOfflineCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getErpCenterstoreId() {
        return erpCenterstoreId;
    }

    public void setErpCenterstoreId(String erpCenterstoreId) {
        this.erpCenterstoreId = erpCenterstoreId;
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
        this.erpSystem = erpSystem;
    }

    public Integer getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(Integer priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    /**
     * Returns null for an instance whose row has not been inserted yet, because the IDENTITY
     * column supplies the value.
     */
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

    /**
     * The pay timeout is split into hours and minutes, so a caller wanting a total must combine
     * both: 1 hour and 30 minutes gives 90 minutes. Either part may be null.
     */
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

    /**
     * Named getIsDistribution rather than isDistribution, so bean tools see a property called
     * isDistribution; the Boolean may be null, and unboxing it directly throws
     * NullPointerException.
     */
    public Boolean getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(Boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    /**
     * Commission is a whole-number percentage per its field note, so 15 stands for 15%; Integer
     * allows no fractions, and nothing keeps the value within 0 to 100.
     */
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
     * BigDecimal values should be compared with compareTo, not equals: 10.0 and 10.00 are unequal
     * under equals because their scales differ.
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The Date object is stored and returned by reference, so mutating it after a get or set also
     * changes this entity's value.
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

    /**
     * The bargain and assemble flags and their head and video URLs are independent fields, and
     * nothing checks that the URLs are set when a flag is true.
     */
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
        this.bargainHeadUrl = bargainHeadUrl;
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
        this.assembleHeadUrl = assembleHeadUrl;
    }

    /**
     * The video URLs are plain strings with no format check.
     */
    public String getBargainVideoUrl() {
        return bargainVideoUrl;
    }

    public void setBargainVideoUrl(String bargainVideoUrl) {
        this.bargainVideoUrl = bargainVideoUrl;
    }

    public String getAssembleVideoUrl() {
        return assembleVideoUrl;
    }

    public void setAssembleVideoUrl(String assembleVideoUrl) {
        this.assembleVideoUrl = assembleVideoUrl;
    }

    /**
     * Unlike the other on/off settings this returns an Integer; per the field note 1 enables
     * pickup and 0 disables it, and other values are not rejected.
     */
    public Integer getSelfMentionRange() {
        return selfMentionRange;
    }

    public void setSelfMentionRange(Integer selfMentionRange) {
        this.selfMentionRange = selfMentionRange;
    }

    public Boolean getMarketPriceDisplay() {
        return marketPriceDisplay;
    }

    public void setMarketPriceDisplay(Boolean marketPriceDisplay) {
        this.marketPriceDisplay = marketPriceDisplay;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    /**
     * The packing and invoice switches change only through their setters, and nothing here ties
     * them to the other flags.
     */
    public Boolean getPackingJudge() {
        return packingJudge;
    }

    public void setPackingJudge(Boolean packingJudge) {
        this.packingJudge = packingJudge;
    }

    public Boolean getInvoiceJudge() {
        return invoiceJudge;
    }

    /**
     * This class uses no Lombok, so each new column needs its own field plus a getter and setter
     * written like these.
     */
    public void setInvoiceJudge(Boolean invoiceJudge) {
        this.invoiceJudge = invoiceJudge;
    }
}

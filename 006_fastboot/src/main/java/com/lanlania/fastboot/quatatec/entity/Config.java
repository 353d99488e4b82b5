/*
 * Holds one row of the "config" table: a merchant's store settings for order timeouts,
 * distribution and commission, free shipping, points and balance deduction, price and sales
 * display, bargain and group-buy promotions, packing, invoices, the ERP system and the retail
 * store. The class has no logic of its own. Every member is a plain getter or setter over a
 * private field, and the persistence annotations are the only link to the table. Because every
 * flag and code is a wrapper type, any of them can be null when the column is empty.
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
     * 主键ID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 租户id
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 待确认订单 自动取消时间
     */
    @Column(name = "await_order_confirm")
    private Integer awaitOrderConfirm;

    /**
     * 自动退货时间 单位天
     */
    @Column(name = "await_order_return")
    private Integer awaitOrderReturn;

    /**
     * 待评价
     */
    @Column(name = "await_order_evaluation")
    private Integer awaitOrderEvaluation;

    /**
     * 待付款订单  自动关闭  小时
     */
    @Column(name = "await_order_pay_hour")
    private Integer awaitOrderPayHour;

    /**
     * 待付款分钟
     */
    @Column(name = "await_order_pay_minute")
    private Integer awaitOrderPayMinute;

    /**
     * 分销开关
     */
    @Column(name = "is_distribution")
    private Boolean isDistribution;

    /**
     * 佣金比例
     */
    private Integer commission;

    /**
     * 满额包邮
     */
    @Column(name = "is_free_shipping")
    private Boolean isFreeShipping;

    /**
     * 包邮条件
     */
    @Column(name = "free_price")
    private BigDecimal freePrice;

    /**
     * 在积分页面显示
     */
    private String title;

    /**
     * 积分抵扣
     */
    @Column(name = "integral_deduction")
    private Boolean integralDeduction;

    /**
     * 积分当中多少可以抵扣
     */
    @Column(name = "integral_deduction_percent")
    private Integer integralDeductionPercent;

    /**
     * 余额抵扣
     */
    @Column(name = "balance_deduction")
    private Boolean balanceDeduction;

    /**
     * 市场价格是否显示 true显示false不显示
     */
    @Column(name = "market_price_display")
    private Boolean marketPriceDisplay;

    /**
     * 活动砍价
     */
    @Column(name = "bargain")
    private Boolean bargain;

    /**
     * 到店自提（1几公里内2全国范围）
     */
    @Column(name = "self_mention_range")
    private Integer selfMentionRange;

    /**
     * 砍价活动海报
     */
    @Column(name = "bargain_head_url")
    private String bargainHeadUrl;

    /**
     * 砍价活动视频
     */
    @Column(name = "bargain_video_url")
    private String bargainVideoUrl;

    /**
     * 拼团
     */
    @Column(name = "assemble")
    private Boolean assemble;

    /**
     * 拼团活动海报
     */
    @Column(name = "assemble_head_url")
    private String assembleHeadUrl;

    /**
     * 拼团活动视频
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
     * 是否展示原价 1是2否
     */
    @Column(name = "price_display")
    private Integer priceDisplay;

    /**
     * 所用哪一套erp系统
     */
    @Column(name = "erp_system")
    private String erpSystem;

    /**
     * 是否展示已售 1是 2否
     */
    @Column(name = "sales_display")
    private Integer salesDisplay;

    /**
     * 包装开关开启1否定为0
     */
    @Column(name = "packing_judge")
    private Boolean packingJudge;

    /**
     * 是否需要发票
     */
    @Column(name = "invoice_judge")
    private Boolean invoiceJudge;

    /**
     * 是否分类 1是 2否
     */
    @Column(name = "class_type")
    private Integer classType;

    /**
     * 零售店的中心仓
     */
    @Column(name = "erp_centerstore_id")
    private String erpCenterstoreId;

    /**
     * 零售店门店名称
     */
    @Column(name = "storeName")
    private String storeName;

    /**
     * 零售店线下门店编号
     */
    @Column(name = "sysStoreOfflineCode")
    private String sysStoreOfflineCode;

    /**
     * Keeping this fixed at 1L lets Java serialization read older serialized instances after
     * fields change; fields added since then come back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Reads the column literally named "sysStoreOfflineCode", which is not the snake_case form.
     */
    public String getSysStoreOfflineCode() {
        return sysStoreOfflineCode;
    }

    public void setSysStoreOfflineCode(String sysStoreOfflineCode) {
        this.sysStoreOfflineCode = sysStoreOfflineCode;
    }

    /**
     * Backed by the camelCase column "storeName", so a renamed column must be updated in the
     * annotation above the field.
     */
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The centre warehouse id is kept as a String, not a number, so callers compare it as text.
     */
    public String getErpCenterstoreId() {
        return erpCenterstoreId;
    }

    public void setErpCenterstoreId(String erpCenterstoreId) {
        this.erpCenterstoreId = erpCenterstoreId;
    }

    /**
     * Uses 1 for yes and 2 for no. Nothing here rejects other values, and null is possible.
     */
    public Integer getSalesDisplay() {
        return salesDisplay;
    }

    public void setSalesDisplay(Integer salesDisplay) {
        this.salesDisplay = salesDisplay;
    }

    /**
     * A free-text identifier of the ERP system in use. No check limits it to known values.
     */
    public String getErpSystem() {
        return erpSystem;
    }

    public void setErpSystem(String erpSystem) {
        this.erpSystem = erpSystem;
    }

    /**
     * Uses 1 for yes and 2 for no, unlike marketPriceDisplay, which is a Boolean flag.
     */
    public Integer getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(Integer priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    /**
     * 获取主键ID
     *
     * @return id - 主键ID
     */
    public Integer getId() {
        // Null until the database assigns it, because the identity strategy lets the insert
        // generate the key.
        return id;
    }

    /**
     * 设置主键ID
     *
     * @param id 主键ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取租户id
     *
     * @return merchant_id - 租户id
     */
    public Integer getMerchantId() {
        // The tenant this row belongs to. The setter does not check for null or duplicates.
        return merchantId;
    }

    /**
     * 设置租户id
     *
     * @param merchantId 租户id
     */
    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 获取待确认订单 自动取消时间
     *
     * @return await_order_confirm - 待确认订单 自动取消时间
     */
    public Integer getAwaitOrderConfirm() {
        // The column holds a timeout before a pending order is cancelled. No unit is stated on
        // this field, unlike the return and payment timeouts.
        return awaitOrderConfirm;
    }

    /**
     * 设置待确认订单 自动取消时间
     *
     * @param awaitOrderConfirm 待确认订单 自动取消时间
     */
    public void setAwaitOrderConfirm(Integer awaitOrderConfirm) {
        this.awaitOrderConfirm = awaitOrderConfirm;
    }

    /**
     * 获取自动退货时间 单位天
     *
     * @return await_order_return - 自动退货时间 单位天
     */
    public Integer getAwaitOrderReturn() {
        // The column holds a whole number of days before automatic return.
        return awaitOrderReturn;
    }

    /**
     * 设置自动退货时间 单位天
     *
     * @param awaitOrderReturn 自动退货时间 单位天
     */
    public void setAwaitOrderReturn(Integer awaitOrderReturn) {
        this.awaitOrderReturn = awaitOrderReturn;
    }

    /**
     * 获取待评价
     *
     * @return await_order_evaluation - 待评价
     */
    public Integer getAwaitOrderEvaluation() {
        return awaitOrderEvaluation;
    }

    /**
     * 设置待评价
     *
     * @param awaitOrderEvaluation 待评价
     */
    public void setAwaitOrderEvaluation(Integer awaitOrderEvaluation) {
        this.awaitOrderEvaluation = awaitOrderEvaluation;
    }

    /**
     * 获取待付款订单  自动关闭  小时
     *
     * @return await_order_pay_hour - 待付款订单  自动关闭  小时
     */
    public Integer getAwaitOrderPayHour() {
        // Hours and minutes are separate columns, and nothing here combines them or limits minutes
        // to 0–59. A caller wanting the total must add them, for example hour 1 and minute 30 make
        // 90 minutes.
        return awaitOrderPayHour;
    }

    /**
     * 设置待付款订单  自动关闭  小时
     *
     * @param awaitOrderPayHour 待付款订单  自动关闭  小时
     */
    public void setAwaitOrderPayHour(Integer awaitOrderPayHour) {
        this.awaitOrderPayHour = awaitOrderPayHour;
    }

    /**
     * 获取待付款分钟
     *
     * @return await_order_pay_minute - 待付款分钟
     */
    public Integer getAwaitOrderPayMinute() {
        // The minute part of the unpaid-order close timeout, read together with the hour getter
        // above.
        return awaitOrderPayMinute;
    }

    /**
     * 设置待付款分钟
     *
     * @param awaitOrderPayMinute 待付款分钟
     */
    public void setAwaitOrderPayMinute(Integer awaitOrderPayMinute) {
        this.awaitOrderPayMinute = awaitOrderPayMinute;
    }

    /**
     * 获取分销开关
     *
     * @return is_distribution - 分销开关
     */
    public Boolean getIsDistribution() {
        // Reads the same field as getDistribution. Both accessor names stay in step because they
        // share one backing field.
        return isDistribution;
    }

    /**
     * 设置分销开关
     *
     * @param isDistribution 分销开关
     */
    public void setIsDistribution(Boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    /**
     * 获取佣金比例
     *
     * @return commission - 佣金比例
     */
    public Integer getCommission() {
        // The commission ratio as an Integer, mapped by default naming. No range or unit is
        // checked here.
        return commission;
    }

    /**
     * 设置佣金比例
     *
     * @param commission 佣金比例
     */
    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    /**
     * 获取满额包邮
     *
     * @return is_free_shipping - 满额包邮
     */
    public Boolean getIsFreeShipping() {
        return isFreeShipping;
    }

    /**
     * 设置满额包邮
     *
     * @param isFreeShipping 满额包邮
     */
    public void setIsFreeShipping(Boolean isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * 获取包邮条件
     *
     * @return free_price - 包邮条件
     */
    public BigDecimal getFreePrice() {
        // The free-shipping threshold as a BigDecimal. Compare it with compareTo, not equals,
        // because equals treats 10.0 and 10.00 as different.
        return freePrice;
    }

    /**
     * 设置包邮条件
     *
     * @param freePrice 包邮条件
     */
    public void setFreePrice(BigDecimal freePrice) {
        this.freePrice = freePrice;
    }

    /**
     * 获取在积分页面显示
     *
     * @return title - 在积分页面显示
     */
    public String getTitle() {
        // Text shown on the points page, stored in a column mapped by default naming.
        return title;
    }

    /**
     * 设置在积分页面显示
     *
     * @param title 在积分页面显示
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取创建时间
     *
     * @return gmt_create - 创建时间
     */
    public Date getGmtCreate() {
        // Returns the stored Date object itself. Changing it through the returned reference
        // changes this entity.
        return gmtCreate;
    }

    /**
     * 设置创建时间
     *
     * @param gmtCreate 创建时间
     */
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * 获取修改时间
     *
     * @return gmt_modified - 修改时间
     */
    public Date getGmtModified() {
        // Same as gmtCreate: the returned Date is the field itself, not a copy.
        return gmtModified;
    }

    /**
     * 设置修改时间
     *
     * @param gmtModified 修改时间
     */
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * 获取积分抵扣
     *
     * @return integral_deduction - 积分抵扣
     */
    public Boolean getIntegralDeduction() {
        // The on/off flag for points deduction. The share that may be deducted is held separately
        // in integralDeductionPercent.
        return integralDeduction;
    }

    /**
     * 设置积分抵扣
     *
     * @param integralDeduction 积分抵扣
     */
    public void setIntegralDeduction(Boolean integralDeduction) {
        this.integralDeduction = integralDeduction;
    }

    /**
     * 获取余额抵扣
     *
     * @return balance_deduction - 余额抵扣
     */
    public Boolean getBalanceDeduction() {
        // A Boolean wrapper, so an if test on a null value throws NullPointerException when
        // unboxed.
        return balanceDeduction;
    }

    /**
     * 设置余额抵扣
     *
     * @param balanceDeduction 余额抵扣
     */
    public void setBalanceDeduction(Boolean balanceDeduction) {
        this.balanceDeduction = balanceDeduction;
    }

    /**
     * 获取活动砍价
     *
     * @return bargain - 活动砍价
     */
    public Boolean getBargain() {
        // The bargain switch. Its poster and video URLs are held in bargainHeadUrl and
        // bargainVideoUrl.
        return bargain;
    }

    /**
     * 设置活动砍价
     *
     * @param bargain 活动砍价
     */
    public void setBargain(Boolean bargain) {
        this.bargain = bargain;
    }

    /**
     * 获取砍价活动海报
     *
     * @return bargain_head_url - 砍价活动海报
     */
    public String getBargainHeadUrl() {
        // The bargain poster URL, stored as given with no format check.
        return bargainHeadUrl;
    }

    /**
     * 设置砍价活动海报
     *
     * @param bargainHeadUrl 砍价活动海报
     */
    public void setBargainHeadUrl(String bargainHeadUrl) {
        this.bargainHeadUrl = bargainHeadUrl;
    }

    /**
     * 获取拼团
     *
     * @return assemble - 拼团
     */
    public Boolean getAssemble() {
        // The group-buy switch. Its poster and video URLs are held in assembleHeadUrl and
        // assembleVideoUrl.
        return assemble;
    }

    /**
     * 设置拼团
     *
     * @param assemble 拼团
     */
    public void setAssemble(Boolean assemble) {
        this.assemble = assemble;
    }

    /**
     * 获取拼团活动海报
     *
     * @return assemble_head_url - 拼团活动海报
     */
    public String getAssembleHeadUrl() {
        // The group-buy poster URL, stored as given.
        return assembleHeadUrl;
    }

    /**
     * 设置拼团活动海报
     *
     * @param assembleHeadUrl 拼团活动海报
     */
    public void setAssembleHeadUrl(String assembleHeadUrl) {
        this.assembleHeadUrl = assembleHeadUrl;
    }

    /**
     * The bargain video URL, mapped to column bargain_video_url.
     */
    public String getBargainVideoUrl() {
        return bargainVideoUrl;
    }

    public void setBargainVideoUrl(String bargainVideoUrl) {
        this.bargainVideoUrl = bargainVideoUrl;
    }

    /**
     * The group-buy video URL, mapped to column assemble_video_url.
     */
    public String getAssembleVideoUrl() {
        return assembleVideoUrl;
    }

    public void setAssembleVideoUrl(String assembleVideoUrl) {
        this.assembleVideoUrl = assembleVideoUrl;
    }

    /**
     * 获取(配送范围)到店自提（1几公里内2全国范围）
     *
     * @return self_mention_range - (配送范围)到店自提（1几公里内2全国范围）
     */
    public Integer getSelfMentionRange() {
        // Uses 1 for within some kilometres and 2 for nationwide. Other values are stored without
        // complaint.
        return selfMentionRange;
    }

    /**
     * 设置(配送范围)到店自提（1几公里内2全国范围）
     *
     * @param selfMentionRange (配送范围)到店自提（1几公里内2全国范围）
     */
    public void setSelfMentionRange(Integer selfMentionRange) {
        this.selfMentionRange = selfMentionRange;
    }

    /**
     * True shows the market price and false hides it. Null means neither was set.
     */
    public Boolean getMarketPriceDisplay() {
        return marketPriceDisplay;
    }

    public void setMarketPriceDisplay(Boolean marketPriceDisplay) {
        this.marketPriceDisplay = marketPriceDisplay;
    }

    /**
     * Uses 1 for categorised and 2 for not, following the Integer 1/2 convention rather than a
     * Boolean.
     */
    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    /**
     * The packing switch. The column comment gives 1 for on and 0 for off, and it maps to a
     * Boolean.
     */
    public Boolean getPackingJudge() {
        return packingJudge;
    }

    public void setPackingJudge(Boolean packingJudge) {
        this.packingJudge = packingJudge;
    }

    /**
     * Whether an invoice is needed. Null when unset.
     */
    public Boolean getInvoiceJudge() {
        return invoiceJudge;
    }

    public void setInvoiceJudge(Boolean invoiceJudge) {
        this.invoiceJudge = invoiceJudge;
    }

    /**
     * Returns the same value as getIsDistribution.
     */
    public Boolean getDistribution() {
        return isDistribution;
    }

    /**
     * Writes the same field as setIsDistribution, so the last call of either wins.
     */
    public void setDistribution(Boolean distribution) {
        isDistribution = distribution;
    }

    /**
     * Returns the same field as getIsFreeShipping.
     */
    public Boolean getFreeShipping() {
        return isFreeShipping;
    }

    /**
     * Writes the same field as setIsFreeShipping.
     */
    public void setFreeShipping(Boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    /**
     * The share of points that may be deducted, only meaningful alongside integralDeduction. No
     * bound is checked here.
     */
    public Integer getIntegralDeductionPercent() {
        return integralDeductionPercent;
    }

    public void setIntegralDeductionPercent(Integer integralDeductionPercent) {
        this.integralDeductionPercent = integralDeductionPercent;
    }

    /**
     * A static accessor that returns the serialization constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

/*
 * Holds one row of the market_activity_orders table plus extra display and calculation data that
 * is never written to that table. The id, mapped by @Id, and the 20 fields marked @Column
 * correspond to table columns, and the database fills in the id on insert. The 19 fields marked
 * @Transient exist only in memory and are filled by callers through setters. Getters and setters
 * read and write the fields directly, with no checks, copies or conversions. equals, hashCode and
 * toString all walk the same 40 fields in declaration order, and hashCode must never use a field
 * that equals ignores.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "market_activity_orders")
public class MarketActivityOrders implements Serializable {
    /**
     * With GenerationType.IDENTITY the database's identity column produces the value at insert
     * time, so a new object has a null id until it has been inserted. Because equals and hashCode
     * include id, an object's hash changes when the id is filled in, and a HashSet or HashMap it
     * was put into beforehand can no longer find it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)

    private Integer id;

    /**
     * 活动订单编号
     */
    @Column(name ="activity_orders_no")
    private String activityOrdersNo;

    /**
     * 营销活动编号
     */
    @Column(name ="activity_no")
    private String activityNo;

    /**
     * 订单编号
     */
    @Column(name ="orders_no")
    private String ordersNo;

    /**
     * 商品编号
     */
    @Column(name ="goods_no")
    private String goodsNo;

    /**
     * 商品名称
     */
    @Column(name ="goods_name")
    private String goodsName;

    /**
     * 商品SKU编号
     */
    @Column(name ="goods_sku_no")
    private String goodsSkuNo;

    /**
     * 商品SKU名称
     */
    @Column(name ="goods_sku_name")
    private String goodsSkuName;

    /**
     * 所属营销活动类型
     */
    @Column(name ="activity_orders_type")
    private String activityOrdersType;

    /**
     * 订单状态
     */
    @Column(name ="orders_status")
    private String ordersStatus;

    /**
     * 参与用户编号
     */
    @Column(name ="user_no")
    private String userNo;

    /**
     * 发起用户编号
     */
    @Column(name ="launch_user_no")
    private String launchUserNo;

    /**
     * 砍价活动预算金额
     */
    @Column(name ="bargain_budget_amount")
    private String bargainBudgetAmount;

    /**
     * 订单确认时间
     */
    @Column(name ="success_time")
    private Date successTime;

    /**
     * 支付交易状态
     */
    @Column(name ="trade_status")
    private String tradeStatus;

    /**
     * 商品id
     */
    @Column(name ="goods_id")
    private Integer goodsId;

    /**
     * 商户id
     */
    @Column(name ="merchant_id")
    private Integer merchantId;

    /**
     * Nothing in this class stamps this time automatically; it holds whatever the setter or a load
     * from the table put there. Date is mutable and the getter returns the stored instance, so
     * changing the returned Date also changes this object's equals and hashCode results.
     */
    @Column(name ="gmt_create")
    private Date gmtCreate;

    /**
     * As with gmtCreate, updating this value is left to callers, and setting it on each save
     * changes hashCode, which matters if the object sits in a hash-based collection at that
     * moment.
     */
    @Column(name ="gmt_modified")
    private Date gmtModified;

    /**
     * Kept as an Integer, so it can be null, and equals treats null as different from every
     * number; this class does not restrict which values are allowed.
     */
    @Column(name ="valid")
    private Integer valid;

    /**
     * 活动商品id
     */
    @Column(name ="market_activity_goods_id")
    private Integer marketActivityGoodsId;

    @Transient
    private Integer activityPersonNum;

    /**
     * Equality and hashing of this field delegate to GoodsSkuDetail's own equals and hashCode, and
     * toString embeds that object's toString.
     */
    @Transient
    private GoodsSkuDetail goodsSkuDetail;

    /**
     * Same delegation as goodsSkuDetail, here to Orders; two objects with identical persisted data
     * still compare unequal if their Orders objects do not compare equal.
     */
    @Transient
    private Orders orders;

    /**
     * Raw Map elements, so keys and values are untyped and callers must cast what they read;
     * List.equals compares the maps pairwise in list order, so the same maps in a different order
     * make two objects unequal.
     */
    @Transient
    private List<Map> personUrl;

    @Transient
    private String launchUserHeadUrl;

    /**
     * Integer with no range check, so negative values and null are accepted and passed through
     * unchanged.
     */
    @Transient
    private Integer surplusPersonNum;

    /**
     * Long rather than long, so an unset value is null, not 0, and toString prints it as null.
     */
    @Transient
    private Long surplusTime;

    @Transient
    private Integer assembleNum;

    @Transient
    private String launchUserName;

    @Transient
    private Integer activityTermValidity;

    /**
     * BigDecimal.equals compares scale as well as value, so an alreadyCut of 1.0 and one of 1.00
     * make otherwise identical objects unequal and give them different hash codes.
     */
    @Transient
    private BigDecimal alreadyCut;

    /**
     * Same scale-sensitive comparison as alreadyCut.
     */
    @Transient
    private BigDecimal canCut;

    @Transient
    private Long leftTime;

    /**
     * Compared with List.equals, element by element and in order, using MarketActivityGoods.equals
     * for each pair.
     */
    @Transient
    private List<MarketActivityGoods> marketActivityGoods;

    /**
     * Likewise compared element by element and in order, through BargainPlayers.equals.
     */
    @Transient
    private List<BargainPlayers> bargainPlayers;

    @Transient
    private String openId;

    /**
     * activityBeginTime and activityEndTime are not checked against each other here; the setters
     * accept them in any order, and either may be null.
     */
    @Transient
    private Date activityBeginTime;

    @Transient
    private Date activityEndTime;

    @Transient
    private String myActivityOrderStatus;

    /**
     * Returns null for an object that has not yet been inserted, since the identity value exists
     * only after the database assigns it.
     */
    public Integer getId() {
        return this.id;
    }

    public String getActivityOrdersNo() {
        return this.activityOrdersNo;
    }

    public String getActivityNo() {
        return this.activityNo;
    }

    public String getOrdersNo() {
        return this.ordersNo;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsSkuNo() {
        return this.goodsSkuNo;
    }

    public String getGoodsSkuName() {
        return this.goodsSkuName;
    }

    public String getActivityOrdersType() {
        return this.activityOrdersType;
    }

    public String getOrdersStatus() {
        return this.ordersStatus;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public String getLaunchUserNo() {
        return this.launchUserNo;
    }

    /**
     * Returned as the stored text; this class does no numeric parsing, unlike alreadyCut and
     * canCut, which are held as BigDecimal.
     */
    public String getBargainBudgetAmount() {
        return this.bargainBudgetAmount;
    }

    public Date getSuccessTime() {
        return this.successTime;
    }

    public String getTradeStatus() {
        return this.tradeStatus;
    }

    public Integer getGoodsId() {
        return this.goodsId;
    }

    public Integer getMerchantId() {
        return this.merchantId;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public Date getGmtModified() {
        return this.gmtModified;
    }

    public Integer getValid() {
        return this.valid;
    }

    public Integer getMarketActivityGoodsId() {
        return this.marketActivityGoodsId;
    }

    public Integer getActivityPersonNum() {
        return this.activityPersonNum;
    }

    public GoodsSkuDetail getGoodsSkuDetail() {
        return this.goodsSkuDetail;
    }

    public Orders getOrders() {
        return this.orders;
    }

    public List<Map> getPersonUrl() {
        return this.personUrl;
    }

    public String getLaunchUserHeadUrl() {
        return this.launchUserHeadUrl;
    }

    public Integer getSurplusPersonNum() {
        return this.surplusPersonNum;
    }

    public Long getSurplusTime() {
        return this.surplusTime;
    }

    public Integer getAssembleNum() {
        return this.assembleNum;
    }

    public String getLaunchUserName() {
        return this.launchUserName;
    }

    public Integer getActivityTermValidity() {
        return this.activityTermValidity;
    }

    public BigDecimal getAlreadyCut() {
        return this.alreadyCut;
    }

    public BigDecimal getCanCut() {
        return this.canCut;
    }

    public Long getLeftTime() {
        return this.leftTime;
    }

    public List<MarketActivityGoods> getMarketActivityGoods() {
        return this.marketActivityGoods;
    }

    public List<BargainPlayers> getBargainPlayers() {
        return this.bargainPlayers;
    }

    public String getOpenId() {
        return this.openId;
    }

    public Date getActivityBeginTime() {
        return this.activityBeginTime;
    }

    public Date getActivityEndTime() {
        return this.activityEndTime;
    }

    public String getMyActivityOrderStatus() {
        return this.myActivityOrderStatus;
    }

    /**
     * Setting the id, whether by hand or through the mapping after insert, changes the results of
     * both equals and hashCode.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setActivityOrdersNo(String activityOrdersNo) {
        this.activityOrdersNo = activityOrdersNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setOrdersNo(String ordersNo) {
        this.ordersNo = ordersNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSkuNo(String goodsSkuNo) {
        this.goodsSkuNo = goodsSkuNo;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public void setActivityOrdersType(String activityOrdersType) {
        this.activityOrdersType = activityOrdersType;
    }

    public void setOrdersStatus(String ordersStatus) {
        this.ordersStatus = ordersStatus;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setLaunchUserNo(String launchUserNo) {
        this.launchUserNo = launchUserNo;
    }

    /**
     * Stored as given, with no format check, so equality is by exact text: "10" and "10.00" count
     * as different values.
     */
    public void setBargainBudgetAmount(String bargainBudgetAmount) {
        this.bargainBudgetAmount = bargainBudgetAmount;
    }

    /**
     * The Date is stored by reference rather than copied, so later changes to the caller's Date
     * object show up here and in hashCode.
     */
    public void setSuccessTime(Date successTime) {
        this.successTime = successTime;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    public void setMarketActivityGoodsId(Integer marketActivityGoodsId) {
        this.marketActivityGoodsId = marketActivityGoodsId;
    }

    public void setActivityPersonNum(Integer activityPersonNum) {
        this.activityPersonNum = activityPersonNum;
    }

    /**
     * Keeps the given reference, so later changes made to that GoodsSkuDetail change this object's
     * equality and hash.
     */
    public void setGoodsSkuDetail(GoodsSkuDetail goodsSkuDetail) {
        this.goodsSkuDetail = goodsSkuDetail;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    /**
     * The list is kept by reference, so adding to or removing from the caller's list afterwards
     * changes this object's equals and hashCode.
     */
    public void setPersonUrl(List<Map> personUrl) {
        this.personUrl = personUrl;
    }

    public void setLaunchUserHeadUrl(String launchUserHeadUrl) {
        this.launchUserHeadUrl = launchUserHeadUrl;
    }

    public void setSurplusPersonNum(Integer surplusPersonNum) {
        this.surplusPersonNum = surplusPersonNum;
    }

    public void setSurplusTime(Long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setAssembleNum(Integer assembleNum) {
        this.assembleNum = assembleNum;
    }

    public void setLaunchUserName(String launchUserName) {
        this.launchUserName = launchUserName;
    }

    public void setActivityTermValidity(Integer activityTermValidity) {
        this.activityTermValidity = activityTermValidity;
    }

    /**
     * No rounding or scale normalisation is applied, so the scale the caller passes is the one
     * that equals and hashCode compare.
     */
    public void setAlreadyCut(BigDecimal alreadyCut) {
        this.alreadyCut = alreadyCut;
    }

    public void setCanCut(BigDecimal canCut) {
        this.canCut = canCut;
    }

    public void setLeftTime(Long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Kept by reference like personUrl, so edits to the caller's list after this call are visible
     * here.
     */
    public void setMarketActivityGoods(List<MarketActivityGoods> marketActivityGoods) {
        this.marketActivityGoods = marketActivityGoods;
    }

    public void setBargainPlayers(List<BargainPlayers> bargainPlayers) {
        this.bargainPlayers = bargainPlayers;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setActivityBeginTime(Date activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public void setActivityEndTime(Date activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setMyActivityOrderStatus(String myActivityOrderStatus) {
        this.myActivityOrderStatus = myActivityOrderStatus;
    }

    /**
     * Compares all 40 fields, persisted and transient, in declaration order, and returns false at
     * the first difference.
     */
    public boolean equals(final Object o) {
        // A same-instance shortcut that skips every field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof MarketActivityOrders)) return false;
        final MarketActivityOrders other = (MarketActivityOrders) o;
        // Asks the other object whether it accepts this class. If a subclass overrides canEqual to
        // require its own type, a.equals(b) and b.equals(a) are both false, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Every field uses this null-safe test: both null counts as a match, exactly one null is a
        // mismatch, and otherwise the field's own equals decides. For example, id 7 against id 7
        // passes, while id null against id 7 returns false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$activityOrdersNo = this.getActivityOrdersNo();
        final Object other$activityOrdersNo = other.getActivityOrdersNo();
        if (this$activityOrdersNo == null ? other$activityOrdersNo != null : !this$activityOrdersNo.equals(other$activityOrdersNo))
            return false;
        final Object this$activityNo = this.getActivityNo();
        final Object other$activityNo = other.getActivityNo();
        if (this$activityNo == null ? other$activityNo != null : !this$activityNo.equals(other$activityNo))
            return false;
        final Object this$ordersNo = this.getOrdersNo();
        final Object other$ordersNo = other.getOrdersNo();
        if (this$ordersNo == null ? other$ordersNo != null : !this$ordersNo.equals(other$ordersNo)) return false;
        final Object this$goodsNo = this.getGoodsNo();
        final Object other$goodsNo = other.getGoodsNo();
        if (this$goodsNo == null ? other$goodsNo != null : !this$goodsNo.equals(other$goodsNo)) return false;
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        final Object this$goodsSkuNo = this.getGoodsSkuNo();
        final Object other$goodsSkuNo = other.getGoodsSkuNo();
        if (this$goodsSkuNo == null ? other$goodsSkuNo != null : !this$goodsSkuNo.equals(other$goodsSkuNo))
            return false;
        final Object this$goodsSkuName = this.getGoodsSkuName();
        final Object other$goodsSkuName = other.getGoodsSkuName();
        if (this$goodsSkuName == null ? other$goodsSkuName != null : !this$goodsSkuName.equals(other$goodsSkuName))
            return false;
        final Object this$activityOrdersType = this.getActivityOrdersType();
        final Object other$activityOrdersType = other.getActivityOrdersType();
        if (this$activityOrdersType == null ? other$activityOrdersType != null : !this$activityOrdersType.equals(other$activityOrdersType))
            return false;
        final Object this$ordersStatus = this.getOrdersStatus();
        final Object other$ordersStatus = other.getOrdersStatus();
        if (this$ordersStatus == null ? other$ordersStatus != null : !this$ordersStatus.equals(other$ordersStatus))
            return false;
        final Object this$userNo = this.getUserNo();
        final Object other$userNo = other.getUserNo();
        if (this$userNo == null ? other$userNo != null : !this$userNo.equals(other$userNo)) return false;
        final Object this$launchUserNo = this.getLaunchUserNo();
        final Object other$launchUserNo = other.getLaunchUserNo();
        if (this$launchUserNo == null ? other$launchUserNo != null : !this$launchUserNo.equals(other$launchUserNo))
            return false;
        // Compared as strings, so the budget amount is matched character by character, not
        // numerically.
        final Object this$bargainBudgetAmount = this.getBargainBudgetAmount();
        final Object other$bargainBudgetAmount = other.getBargainBudgetAmount();
        if (this$bargainBudgetAmount == null ? other$bargainBudgetAmount != null : !this$bargainBudgetAmount.equals(other$bargainBudgetAmount))
            return false;
        // Date.equals compares the millisecond instant, so two times 1 ms apart are unequal.
        final Object this$successTime = this.getSuccessTime();
        final Object other$successTime = other.getSuccessTime();
        if (this$successTime == null ? other$successTime != null : !this$successTime.equals(other$successTime))
            return false;
        final Object this$tradeStatus = this.getTradeStatus();
        final Object other$tradeStatus = other.getTradeStatus();
        if (this$tradeStatus == null ? other$tradeStatus != null : !this$tradeStatus.equals(other$tradeStatus))
            return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$gmtCreate = this.getGmtCreate();
        final Object other$gmtCreate = other.getGmtCreate();
        if (this$gmtCreate == null ? other$gmtCreate != null : !this$gmtCreate.equals(other$gmtCreate))
            return false;
        final Object this$gmtModified = this.getGmtModified();
        final Object other$gmtModified = other.getGmtModified();
        if (this$gmtModified == null ? other$gmtModified != null : !this$gmtModified.equals(other$gmtModified))
            return false;
        // Integer.equals is used, so 1 and a null valid do not match, and neither do 1 and 0.
        final Object this$valid = this.getValid();
        final Object other$valid = other.getValid();
        if (this$valid == null ? other$valid != null : !this$valid.equals(other$valid)) return false;
        final Object this$marketActivityGoodsId = this.getMarketActivityGoodsId();
        final Object other$marketActivityGoodsId = other.getMarketActivityGoodsId();
        if (this$marketActivityGoodsId == null ? other$marketActivityGoodsId != null : !this$marketActivityGoodsId.equals(other$marketActivityGoodsId))
            return false;
        // From here on the comparisons cover the @Transient fields, so two objects loaded from the
        // same row become unequal once different display data has been set on them.
        final Object this$activityPersonNum = this.getActivityPersonNum();
        final Object other$activityPersonNum = other.getActivityPersonNum();
        if (this$activityPersonNum == null ? other$activityPersonNum != null : !this$activityPersonNum.equals(other$activityPersonNum))
            return false;
        final Object this$goodsSkuDetail = this.getGoodsSkuDetail();
        final Object other$goodsSkuDetail = other.getGoodsSkuDetail();
        if (this$goodsSkuDetail == null ? other$goodsSkuDetail != null : !this$goodsSkuDetail.equals(other$goodsSkuDetail))
            return false;
        final Object this$orders = this.getOrders();
        final Object other$orders = other.getOrders();
        if (this$orders == null ? other$orders != null : !this$orders.equals(other$orders)) return false;
        // List.equals in turn calls each Map's equals, so two maps match when their entries match,
        // whatever Map implementation holds them.
        final Object this$personUrl = this.getPersonUrl();
        final Object other$personUrl = other.getPersonUrl();
        if (this$personUrl == null ? other$personUrl != null : !this$personUrl.equals(other$personUrl)) return false;
        final Object this$launchUserHeadUrl = this.getLaunchUserHeadUrl();
        final Object other$launchUserHeadUrl = other.getLaunchUserHeadUrl();
        if (this$launchUserHeadUrl == null ? other$launchUserHeadUrl != null : !this$launchUserHeadUrl.equals(other$launchUserHeadUrl))
            return false;
        final Object this$surplusPersonNum = this.getSurplusPersonNum();
        final Object other$surplusPersonNum = other.getSurplusPersonNum();
        if (this$surplusPersonNum == null ? other$surplusPersonNum != null : !this$surplusPersonNum.equals(other$surplusPersonNum))
            return false;
        final Object this$surplusTime = this.getSurplusTime();
        final Object other$surplusTime = other.getSurplusTime();
        if (this$surplusTime == null ? other$surplusTime != null : !this$surplusTime.equals(other$surplusTime))
            return false;
        final Object this$assembleNum = this.getAssembleNum();
        final Object other$assembleNum = other.getAssembleNum();
        if (this$assembleNum == null ? other$assembleNum != null : !this$assembleNum.equals(other$assembleNum))
            return false;
        final Object this$launchUserName = this.getLaunchUserName();
        final Object other$launchUserName = other.getLaunchUserName();
        if (this$launchUserName == null ? other$launchUserName != null : !this$launchUserName.equals(other$launchUserName))
            return false;
        final Object this$activityTermValidity = this.getActivityTermValidity();
        final Object other$activityTermValidity = other.getActivityTermValidity();
        if (this$activityTermValidity == null ? other$activityTermValidity != null : !this$activityTermValidity.equals(other$activityTermValidity))
            return false;
        // BigDecimal.equals is scale-sensitive here: 5 and 5.00 do not match.
        final Object this$alreadyCut = this.getAlreadyCut();
        final Object other$alreadyCut = other.getAlreadyCut();
        if (this$alreadyCut == null ? other$alreadyCut != null : !this$alreadyCut.equals(other$alreadyCut))
            return false;
        final Object this$canCut = this.getCanCut();
        final Object other$canCut = other.getCanCut();
        if (this$canCut == null ? other$canCut != null : !this$canCut.equals(other$canCut)) return false;
        final Object this$leftTime = this.getLeftTime();
        final Object other$leftTime = other.getLeftTime();
        if (this$leftTime == null ? other$leftTime != null : !this$leftTime.equals(other$leftTime)) return false;
        final Object this$marketActivityGoods = this.getMarketActivityGoods();
        final Object other$marketActivityGoods = other.getMarketActivityGoods();
        if (this$marketActivityGoods == null ? other$marketActivityGoods != null : !this$marketActivityGoods.equals(other$marketActivityGoods))
            return false;
        final Object this$bargainPlayers = this.getBargainPlayers();
        final Object other$bargainPlayers = other.getBargainPlayers();
        if (this$bargainPlayers == null ? other$bargainPlayers != null : !this$bargainPlayers.equals(other$bargainPlayers))
            return false;
        final Object this$openId = this.getOpenId();
        final Object other$openId = other.getOpenId();
        if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId)) return false;
        final Object this$activityBeginTime = this.getActivityBeginTime();
        final Object other$activityBeginTime = other.getActivityBeginTime();
        if (this$activityBeginTime == null ? other$activityBeginTime != null : !this$activityBeginTime.equals(other$activityBeginTime))
            return false;
        final Object this$activityEndTime = this.getActivityEndTime();
        final Object other$activityEndTime = other.getActivityEndTime();
        if (this$activityEndTime == null ? other$activityEndTime != null : !this$activityEndTime.equals(other$activityEndTime))
            return false;
        final Object this$myActivityOrderStatus = this.getMyActivityOrderStatus();
        final Object other$myActivityOrderStatus = other.getMyActivityOrderStatus();
        if (this$myActivityOrderStatus == null ? other$myActivityOrderStatus != null : !this$myActivityOrderStatus.equals(other$myActivityOrderStatus))
            return false;
        // Reached only when all 40 fields have matched.
        return true;
    }

    /**
     * An overridable hook that equals calls on the other object; a subclass that adds fields to
     * equals should override it to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MarketActivityOrders;
    }

    /**
     * Combines the same 40 fields as equals, in the same order, so objects that equals calls equal
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 and adds the next field's hash. For
        // example, id 7 gives 1*59+7 = 66, and a null activityOrdersNo then gives 66*59+43 = 3937.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field contributes the constant 43 instead of calling hashCode, so null fields
        // never cause an exception here.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $activityOrdersNo = this.getActivityOrdersNo();
        result = result * PRIME + ($activityOrdersNo == null ? 43 : $activityOrdersNo.hashCode());
        final Object $activityNo = this.getActivityNo();
        result = result * PRIME + ($activityNo == null ? 43 : $activityNo.hashCode());
        final Object $ordersNo = this.getOrdersNo();
        result = result * PRIME + ($ordersNo == null ? 43 : $ordersNo.hashCode());
        final Object $goodsNo = this.getGoodsNo();
        result = result * PRIME + ($goodsNo == null ? 43 : $goodsNo.hashCode());
        final Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final Object $goodsSkuNo = this.getGoodsSkuNo();
        result = result * PRIME + ($goodsSkuNo == null ? 43 : $goodsSkuNo.hashCode());
        final Object $goodsSkuName = this.getGoodsSkuName();
        result = result * PRIME + ($goodsSkuName == null ? 43 : $goodsSkuName.hashCode());
        final Object $activityOrdersType = this.getActivityOrdersType();
        result = result * PRIME + ($activityOrdersType == null ? 43 : $activityOrdersType.hashCode());
        final Object $ordersStatus = this.getOrdersStatus();
        result = result * PRIME + ($ordersStatus == null ? 43 : $ordersStatus.hashCode());
        final Object $userNo = this.getUserNo();
        result = result * PRIME + ($userNo == null ? 43 : $userNo.hashCode());
        final Object $launchUserNo = this.getLaunchUserNo();
        result = result * PRIME + ($launchUserNo == null ? 43 : $launchUserNo.hashCode());
        final Object $bargainBudgetAmount = this.getBargainBudgetAmount();
        // String.hashCode of the text, in line with the exact-text comparison in equals.
        result = result * PRIME + ($bargainBudgetAmount == null ? 43 : $bargainBudgetAmount.hashCode());
        final Object $successTime = this.getSuccessTime();
        result = result * PRIME + ($successTime == null ? 43 : $successTime.hashCode());
        final Object $tradeStatus = this.getTradeStatus();
        result = result * PRIME + ($tradeStatus == null ? 43 : $tradeStatus.hashCode());
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $gmtCreate = this.getGmtCreate();
        result = result * PRIME + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        final Object $gmtModified = this.getGmtModified();
        result = result * PRIME + ($gmtModified == null ? 43 : $gmtModified.hashCode());
        final Object $valid = this.getValid();
        result = result * PRIME + ($valid == null ? 43 : $valid.hashCode());
        final Object $marketActivityGoodsId = this.getMarketActivityGoodsId();
        result = result * PRIME + ($marketActivityGoodsId == null ? 43 : $marketActivityGoodsId.hashCode());
        final Object $activityPersonNum = this.getActivityPersonNum();
        result = result * PRIME + ($activityPersonNum == null ? 43 : $activityPersonNum.hashCode());
        final Object $goodsSkuDetail = this.getGoodsSkuDetail();
        result = result * PRIME + ($goodsSkuDetail == null ? 43 : $goodsSkuDetail.hashCode());
        final Object $orders = this.getOrders();
        result = result * PRIME + ($orders == null ? 43 : $orders.hashCode());
        final Object $personUrl = this.getPersonUrl();
        result = result * PRIME + ($personUrl == null ? 43 : $personUrl.hashCode());
        final Object $launchUserHeadUrl = this.getLaunchUserHeadUrl();
        result = result * PRIME + ($launchUserHeadUrl == null ? 43 : $launchUserHeadUrl.hashCode());
        final Object $surplusPersonNum = this.getSurplusPersonNum();
        result = result * PRIME + ($surplusPersonNum == null ? 43 : $surplusPersonNum.hashCode());
        final Object $surplusTime = this.getSurplusTime();
        result = result * PRIME + ($surplusTime == null ? 43 : $surplusTime.hashCode());
        final Object $assembleNum = this.getAssembleNum();
        result = result * PRIME + ($assembleNum == null ? 43 : $assembleNum.hashCode());
        final Object $launchUserName = this.getLaunchUserName();
        result = result * PRIME + ($launchUserName == null ? 43 : $launchUserName.hashCode());
        final Object $activityTermValidity = this.getActivityTermValidity();
        result = result * PRIME + ($activityTermValidity == null ? 43 : $activityTermValidity.hashCode());
        final Object $alreadyCut = this.getAlreadyCut();
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with the
        // scale-sensitive equals.
        result = result * PRIME + ($alreadyCut == null ? 43 : $alreadyCut.hashCode());
        final Object $canCut = this.getCanCut();
        result = result * PRIME + ($canCut == null ? 43 : $canCut.hashCode());
        final Object $leftTime = this.getLeftTime();
        result = result * PRIME + ($leftTime == null ? 43 : $leftTime.hashCode());
        final Object $marketActivityGoods = this.getMarketActivityGoods();
        result = result * PRIME + ($marketActivityGoods == null ? 43 : $marketActivityGoods.hashCode());
        final Object $bargainPlayers = this.getBargainPlayers();
        result = result * PRIME + ($bargainPlayers == null ? 43 : $bargainPlayers.hashCode());
        final Object $openId = this.getOpenId();
        result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
        final Object $activityBeginTime = this.getActivityBeginTime();
        result = result * PRIME + ($activityBeginTime == null ? 43 : $activityBeginTime.hashCode());
        final Object $activityEndTime = this.getActivityEndTime();
        result = result * PRIME + ($activityEndTime == null ? 43 : $activityEndTime.hashCode());
        final Object $myActivityOrderStatus = this.getMyActivityOrderStatus();
        // int arithmetic wraps silently once the total overflows, which happens after a few
        // fields; the wrapped value is still deterministic, and that is all hashCode needs.
        result = result * PRIME + ($myActivityOrderStatus == null ? 43 : $myActivityOrderStatus.hashCode());
        return result;
    }

    /**
     * Lists every field, persisted and transient, as name=value pairs in declaration order. Nulls
     * print as null, and nested objects and lists use their own toString, so the output grows with
     * the size of bargainPlayers, marketActivityGoods and personUrl.
     */
    @Override
    public String toString() {
        return "MarketActivityOrders(id=" + this.getId() + ", activityOrdersNo=" + this.getActivityOrdersNo() + ", activityNo=" + this.getActivityNo() + ", ordersNo=" + this.getOrdersNo() + ", goodsNo=" + this.getGoodsNo() + ", goodsName=" + this.getGoodsName() + ", goodsSkuNo=" + this.getGoodsSkuNo() + ", goodsSkuName=" + this.getGoodsSkuName() + ", activityOrdersType=" + this.getActivityOrdersType() + ", ordersStatus=" + this.getOrdersStatus() + ", userNo=" + this.getUserNo() + ", launchUserNo=" + this.getLaunchUserNo() + ", bargainBudgetAmount=" + this.getBargainBudgetAmount() + ", successTime=" + this.getSuccessTime() + ", tradeStatus=" + this.getTradeStatus() + ", goodsId=" + this.getGoodsId() + ", merchantId=" + this.getMerchantId() + ", gmtCreate=" + this.getGmtCreate() + ", gmtModified=" + this.getGmtModified() + ", valid=" + this.getValid() + ", marketActivityGoodsId=" + this.getMarketActivityGoodsId() + ", activityPersonNum=" + this.getActivityPersonNum() + ", goodsSkuDetail=" + this.getGoodsSkuDetail() + ", orders=" + this.getOrders() + ", personUrl=" + this.getPersonUrl() + ", launchUserHeadUrl=" + this.getLaunchUserHeadUrl() + ", surplusPersonNum=" + this.getSurplusPersonNum() + ", surplusTime=" + this.getSurplusTime() + ", assembleNum=" + this.getAssembleNum() + ", launchUserName=" + this.getLaunchUserName() + ", activityTermValidity=" + this.getActivityTermValidity() + ", alreadyCut=" + this.getAlreadyCut() + ", canCut=" + this.getCanCut() + ", leftTime=" + this.getLeftTime() + ", marketActivityGoods=" + this.getMarketActivityGoods() + ", bargainPlayers=" + this.getBargainPlayers() + ", openId=" + this.getOpenId() + ", activityBeginTime=" + this.getActivityBeginTime() + ", activityEndTime=" + this.getActivityEndTime() + ", myActivityOrderStatus=" + this.getMyActivityOrderStatus() + ")";
    }
}

/*
 * Holds one order: the stored columns of the orders table for amounts, deductions, points,
 * shipping, store and guide codes, payment and status, plus @Transient fields that have no column.
 * The transient fields carry two kinds of data. Some are related objects attached in memory, such
 * as items, gifts, fullGifts, orderInvoicePO and orderPresellExpandPOList; others are extra values
 * such as beginDate, endDate, merchantIds, searchCondition and queryStatus. Lombok @Data generates
 * accessors and equals, hashCode and toString over every instance field, transient ones included.
 * So two orders with the same columns but different item lists compare unequal, and toString
 * prints the nested lists.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.OrderInvoicePO;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;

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

import lombok.Data;

/**
 * 订单
 */
@Data
@Table(name = "orders")
public class Orders implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the database assigns it on insert; OrderDeliveryDetail and OrdersFullGift refer
     * to it through an Integer orderId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Money fields here are BigDecimal; compare them with compareTo, since equals also compares
     * scale and treats 5.0 and 5.00 as different.
     */
    @Column(name = "active_deduction")
    private BigDecimal activeDeduction;

    @Transient
    private List<Integer> activeGoodsIds;

    @Column(name = "activity_no")
    private String activityNo;

    @Column(name = "activity_orders_no")
    private String activityOrdersNo;

    @Column(name = "appid")
    private String appid;

    @Column(name = "assemble_is_full")
    private Integer assembleIsFull;

    /**
     * beginDate and endDate have no column, so setting them never changes a stored date; they only
     * travel with the object.
     */
    @Transient
    private Date beginDate;

    @Column(name = "commission")
    private BigDecimal commission;

    @Column(name = "commission_calc_after_receipt_days")
    private Integer commissionCalcAfterReceiptDays;

    @Column(name = "coupon_deduction")
    private BigDecimal couponDeduction;

    @Column(name = "coupon_no")
    private String couponNo;

    @Column(name = "deduction_balance")
    private BigDecimal deductionBalance;

    /**
     * An Integer count, while integralDeduction further down is a separate Boolean column; the
     * class derives neither from the other.
     */
    @Column(name = "deduction_integral")
    private Integer deductionIntegral;

    @Column(name = "enabled_commission")
    private Boolean enabledCommission;

    @Transient
    private Date endDate;

    @Column(name = "erp_centerstore_id")
    private String erpCenterstoreId;

    @Column(name = "erp_guide_code")
    private String erpGuideCode;

    @Column(name = "erp_guide_id")
    private String erpGuideId;

    @Column(name = "erp_id")
    private String erpId;

    @Column(name = "erp_store_code")
    private String erpStoreCode;

    @Column(name = "erp_store_id")
    private String erpStoreId;

    @Column(name = "erp_store_name")
    private String erpStoreName;

    @Transient
    private List<Goods> fullGifts;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Transient
    private Integer goodsId;

    @Column(name = "integral_amount")
    private BigDecimal integralAmount;

    @Column(name = "invoice_judge")
    private Boolean invoiceJudge;

    /**
     * For a Boolean wrapper Lombok keeps the is prefix, so the accessors are getIsCenterStore and
     * setIsCenterStore; the other Boolean is fields follow the same rule.
     */
    @Column(name = "is_center_store")
    private Boolean isCenterStore;

    @Column(name = "is_comment")
    private Boolean isComment;

    @Column(name = "is_settle_commission")
    private Boolean isSettleCommission;

    /**
     * Line items attached in memory; null unless set, so callers must check before iterating.
     */
    @Transient
    private List<OrderItems> items;

    @Column(name = "launch_user_no")
    private String launchUserNo;

    /**
     * Enum-typed, so only LogisticsStatusEnum constants or null can be set; orderStatus and
     * payStatus below follow the same pattern.
     */
    @Column(name = "logistics_status")
    private LogisticsStatusEnum logisticsStatus;

    @Column(name = "market_activity_goods_id")
    private Integer marketActivityGoodsId;

    @Column(name = "market_activity_orders_id")
    private Integer marketActivityOrdersId;

    @Column(name = "member_level_name")
    private String memberLevelName;

    /**
     * A single Integer, unlike the transient merchantIds list just below, which has no column.
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    @Transient
    private List<Integer> merchantIds;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "offline_card_no")
    private String offlineCardNo;

    @Column(name = "offline_store_id")
    private String offlineStoreId;

    @Column(name = "order_amount")
    private BigDecimal orderAmount;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "order_status")
    private OrdersStatusEnum orderStatus;

    @Column(name = "orders_activity_type")
    private String ordersActivityType;

    @Column(name = "org_code")
    private String orgCode;

    @Column(name = "original_order_no")
    private String originalOrderNo;

    @Column(name = "part_amount")
    private BigDecimal partAmount;

    @Column(name = "pay_amount")
    private BigDecimal payAmount;

    @Column(name = "pay_status")
    private PayStatusEnum payStatus;

    @Transient
    private String pickStoreAddress;

    @Column(name = "pick_store_code")
    private String pickStoreCode;

    @Column(name = "pick_store_id")
    private String pickStoreId;

    @Column(name = "pick_store_name")
    private String pickStoreName;

    /**
     * A Long, while getPoints is an Integer and orderPoints and payPoints are BigDecimal;
     * combining them needs explicit conversion, for example BigDecimal.valueOf(points).
     */
    @Column(name = "points")
    private Long points;

    @Column(name = "presell_order_status")
    private Integer presellOrderStatus;

    @Column(name = "presell_status")
    private Integer presellStatus;

    @Column(name = "price_system")
    private Integer priceSystem;

    @Column(name = "receipt_at")
    private Date receiptAt;

    @Column(name = "san_pay_amount")
    private BigDecimal sanPayAmount;

    @Transient
    private String searchCondition;

    @Column(name = "share_flag")
    private Integer shareFlag;

    @Column(name = "share_sys_store_id")
    private String shareSysStoreId;

    @Column(name = "share_sys_store_online_code")
    private String shareSysStoreOnlineCode;

    @Column(name = "shipping_address")
    private String shippingAddress;

    @Column(name = "shipping_at")
    private Date shippingAt;

    @Column(name = "shipping_city")
    private String shippingCity;

    @Column(name = "shipping_deduction")
    private BigDecimal shippingDeduction;

    @Column(name = "shipping_district")
    private String shippingDistrict;

    @Column(name = "shipping_fee")
    private BigDecimal shippingFee;

    @Column(name = "shipping_mobile")
    private String shippingMobile;

    @Column(name = "shipping_mode")
    private Integer shippingMode;

    @Column(name = "shipping_name")
    private String shippingName;

    @Column(name = "shipping_no")
    private String shippingNo;

    @Column(name = "shipping_province")
    private String shippingProvince;

    @Column(name = "shipping_vendor")
    private String shippingVendor;

    @Column(name = "staff_code")
    private String staffCode;

    @Column(name = "syn_offline_state")
    private Integer synOfflineState;

    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    @Column(name = "sys_company_id")
    private Integer sysCompanyId;

    @Column(name = "user_deduction")
    private BigDecimal userDeduction;

    /**
     * A Long, whereas TTempRefundOrderShippingFee.userId is an Integer; boxed values of the two
     * types are never equal under equals.
     */
    @Column(name = "user_id")
    private Long userId;

    @Column(name = "user_name")
    private String userName;

    @Column(name = "user_no")
    private String userNo;

    @Column(name = "vip_name")
    private String vipName;

    @Column(name = "wechat_openid")
    private String wechatOpenid;

    @Column(name = "wechat_union_id")
    private String wechatUnionId;

    @Column(name = "wx_amount")
    private BigDecimal wxAmount;

    /**
     * A Boolean column next to the BigDecimal balancePayment amount; the class does not tie one to
     * the other.
     */
    @Column(name = "balance_deduction")
    private Boolean balanceDeduction;

    @Column(name = "balance_payment")
    private BigDecimal balancePayment;

    @Transient
    private Integer canUseCoupon;

    @Column(name = "closed_at")
    private Date closedAt;

    @Column(name = "closed_reason")
    private String closedReason;

    @Column(name = "erp_guide_name")
    private String erpGuideName;

    @Column(name = "erp_store_remark")
    private String erpStoreRemark;

    /**
     * Lombok names its accessors getGetPoints and setGetPoints.
     */
    @Column(name = "get_points")
    private Integer getPoints;

    @Transient
    private List<OrderGift> gifts;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "integral_deduction")
    private Boolean integralDeduction;

    @Column(name = "is_self_picked")
    private Boolean isSelfPicked;

    /**
     * The accessors are getIsVisable and setIsVisable, spelled as the field is.
     */
    @Column(name = "is_visable")
    private Boolean isVisable;

    @Transient
    private List<GoodsStockChangeResponseDTO> noneStockGiftList;

    @Transient
    private OrderInvoicePO orderInvoicePO;

    @Column(name = "order_points")
    private BigDecimal orderPoints;

    @Transient
    private List<OrderPresellExpandPO> orderPresellExpandPOList;

    /**
     * A Boolean column, so it holds only true, false or null, unlike the String orderType
     * transient field of IntegralRefundOrder.
     */
    @Column(name = "order_type")
    private Boolean orderType;

    @Column(name = "out_status")
    private String outStatus;

    /**
     * An Integer like id; no relation mapping loads the referenced row, so it stays a plain
     * number.
     */
    @Column(name = "parent_order_id")
    private Integer parentOrderId;

    @Column(name = "pay_at")
    private Date payAt;

    @Column(name = "pay_dead_line")
    private Date payDeadLine;

    @Column(name = "pay_points")
    private BigDecimal payPoints;

    @Column(name = "pay_type")
    private Integer payType;

    @Column(name = "point_deduction")
    private BigDecimal pointDeduction;

    @Column(name = "pre_sale_time")
    private Date preSaleTime;

    /**
     * Not stored; null unless a caller sets it.
     */
    @Transient
    private GoodsPO preSellGood;

    @Column(name = "pre_send_day")
    private String preSendDay;

    @Transient
    private Integer queryStatus;

    @Column(name = "remark")
    private String remark;

    @Transient
    private Integer repayCount;

    @Column(name = "settled_at")
    private Date settledAt;

    @Column(name = "share_staff_id")
    private String shareStaffId;

    @Column(name = "share_store_id")
    private String shareStoreId;

    @Column(name = "transaction_id")
    private String transactionId;

    @Column(name = "user_comments")
    private String userComments;

    @Column(name = "sys_staff_id")
    private String sysStaffId;

    @Column(name = "sys_store_id")
    private String sysStoreId;

    /**
     * deliverPersonName and deliverPhone have no column here; order_delivery_detail holds
     * deliver_name and deliver_phone for an order.
     */
    @Transient
    private String deliverPersonName;

    @Transient
    private String deliverPhone;

    /**
     * Has no column, so any value set here is lost when the order is read back from the table.
     */
    @Transient
    private BigDecimal discountAmount;

    /**
     * Kept as Strings, like erpGuideId and erpGuideName.
     */
    @Column(name = "pick_erp_guide_id")
    private String pickErpGuideId;

    @Column(name = "pick_erp_guide_name")
    private String pickErpGuideName;
}

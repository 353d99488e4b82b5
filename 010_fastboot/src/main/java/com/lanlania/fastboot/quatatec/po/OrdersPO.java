/*
 * Carries every column of one order record as plain fields, with no behavior of its own. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over all fields, so equality
 * compares each field. Every field is a boxed or reference type and may be null, and the Date
 * fields are mutable objects.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table orders, read and written through OrdersPOMapper.
 */
@Data
public class OrdersPO {

    /** 主键ID */
    private Integer id;

    private BigDecimal activeDeduction;

    /** 营销活动编号 */
    private String activityNo;

    /** 活动订单编号 */
    private String activityOrdersNo;

    /** 公众号canAppId */
    private String appid;

    /**
     * Boxed Integer, so it can be null; assigning a null to an int throws NullPointerException.
     */
    private Integer assembleIsFull;

    private BigDecimal commission;

    private Integer commissionCalcAfterReceiptDays;

    private BigDecimal couponDeduction;

    private String couponNo;

    private BigDecimal deductionBalance;

    private Integer deductionIntegral;

    /**
     * Boolean here has three states, true, false and null, and unboxing null throws
     * NullPointerException.
     */
    private Boolean enabledCommission;

    private String erpCenterstoreId;

    private String erpGuideCode;

    private String erpGuideId;

    private String erpId;

    private String erpStoreCode;

    private String erpStoreId;

    private String erpStoreName;

    private BigDecimal integralAmount;

    private Boolean invoiceJudge;

    private Boolean isCenterStore;

    private Boolean isComment;

    private Boolean isSettleCommission;

    /** 发起用户编号 */
    private String launchUserNo;

    /** 活动商品id */
    private Integer marketActivityGoodsId;

    private Integer marketActivityOrdersId;

    private String memberLevelName;

    /** 商户id */
    private Integer merchantId;

    /** 手机号 */
    private String mobile;

    /** 会员卡号 */
    private String offlineCardNo;

    private String offlineStoreId;

    /** 订单总额 */
    private BigDecimal orderAmount;

    /** 订单编号 */
    private String orderNo;

    private String ordersActivityType;

    private String orgCode;

    private String originalOrderNo;

    private BigDecimal partAmount;

    /** 支付金额 */
    private BigDecimal payAmount;

    /** 自提门店编码 */
    private String pickStoreCode;

    /** 自提门店id */
    private String pickStoreId;

    /** 自提门店名称 */
    private String pickStoreName;

    /** 积分 */
    private Long points;

    private Integer presellOrderStatus;

    private Integer presellStatus;

    /** 价格体系 */
    private Integer priceSystem;

    /**
     * java.util.Date is mutable and the generated getter returns the stored object itself, so
     * changing the returned Date changes this record's value too.
     */
    private Date receiptAt;

    private BigDecimal sanPayAmount;

    /** 分享标识 */
    private Integer shareFlag;

    private String shareSysStoreId;

    private String shareSysStoreOnlineCode;

    private String shippingAddress;

    /** 发货时间 */
    private Date shippingAt;

    private String shippingCity;

    private BigDecimal shippingDeduction;

    private String shippingDistrict;

    /** 退货单运费 */
    private BigDecimal shippingFee;

    private String shippingMobile;

    /** 配送方式 */
    private Integer shippingMode;

    private String shippingName;

    /** 物流单号 */
    private String shippingNo;

    private String shippingProvince;

    /** 物流公司 */
    private String shippingVendor;

    /** 导购编号 */
    private String staffCode;

    private Integer synOfflineState;

    /** 品牌id */
    private Integer sysBrandId;

    /** 企业id */
    private Integer sysCompanyId;

    private BigDecimal userDeduction;

    /** 用户id */
    private Long userId;

    private String userName;

    /** 用户编号 */
    private String userNo;

    private String vipName;

    private String wechatOpenid;

    private String wechatUnionId;

    private BigDecimal wxAmount;

    private Boolean balanceDeduction;

    private BigDecimal balancePayment;

    private Date closedAt;

    private String closedReason;

    private String erpGuideName;

    private String erpStoreRemark;

    private Integer getPoints;

    private Boolean integralDeduction;

    private Boolean isSelfPicked;

    private Boolean isVisable;

    /**
     * Declared as BigDecimal, while points above is a Long, so the two cannot be assigned to each
     * other without conversion.
     */
    private BigDecimal orderPoints;

    /** 配送方式 0寄货到家 1寄货到店 */
    private Boolean orderType;

    private String outStatus;

    private Integer parentOrderId;

    private Date payAt;

    private Date payDeadLine;

    private BigDecimal payPoints;

    /** 必须--支付方式 */
    private Integer payType;

    private BigDecimal pointDeduction;

    /** 预售发货时间 */
    private Date preSaleTime;

    /** 预售付款后发货天数 */
    private String preSendDay;

    private String remark;

    private Date settledAt;

    private String shareStaffId;

    private String shareStoreId;

    /** 支付流水号 */
    private String transactionId;

    private String userComments;

    private String sysStaffId;

    /** 门店编号 */
    private String sysStoreId;

    private String pickErpGuideId;

    private String pickErpGuideName;

    /** 订单状态 */
    private String orderStatus;

    /** 物流状态 */
    private String logisticsStatus;

    /**
     * Typed as String; OrdersPOExample.andPayStatusEqualTo likewise takes a String.
     */
    private String payStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

/*
 * Maps one points-exchange order row of integral_orders: the member, the product and SKU, prices
 * in points and cash, quantity and freight, delivery and store details, courier data, times and
 * sync state. A large set of @Transient fields rides along, such as paging, time range and search
 * fields and the related goods, SKU, details, refund order and coupon codes; none of these has a
 * column. Lombok @Data generates accessors over both groups.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.GoodsCouponResponseVO;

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
 * 积分兑换订单
 */
@Data
@Table(name = "integral_orders")
public class IntegralOrders implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "member_code")
    private String memberCode;

    @Column(name = "member_name")
    private String memberName;

    @Column(name = "member_phone")
    private String memberPhone;

    @Column(name = "member_card_no")
    private String memberCardNo;

    @Column(name = "good_id")
    private Integer goodId;

    @Column(name = "good_no")
    private String goodNo;

    @Column(name = "good_name")
    private String goodName;

    @Column(name = "good_sku_no")
    private String goodSkuNo;

    @Column(name = "good_sku_spec_names")
    private String goodSkuSpecNames;

    @Column(name = "cover_img")
    private String coverImg;

    @Column(name = "goods_type")
    private Integer goodsType;

    /**
     * 兑换积分
     */
    @Column(name = "sale_integral")
    private Integer saleIntegral;

    /**
     * salePrice, cashPrice and freight are BigDecimal money, while saleIntegral is an Integer
     * count of points.
     */
    @Column(name = "sale_price")
    private BigDecimal salePrice;

    @Column(name = "cash_price")
    private BigDecimal cashPrice;

    @Column(name = "sale_quantity")
    private Integer saleQuantity;

    @Column(name = "freight")
    private BigDecimal freight;

    /**
     * orderStatus, orderType and isDeliverCheck are String columns, so their codes are text and an
     * integer 0 does not equal "0".
     */
    @Column(name = "order_status")
    private String orderStatus;

    /**
     * 配送方式 0寄货到家 1寄货到店
     */
    @Column(name = "order_type")
    private String orderType;

    @Column(name = "is_deliver_check")
    private String isDeliverCheck;

    @Column(name = "shipping_name")
    private String shippingName;

    @Column(name = "shipping_mobile")
    private String shippingMobile;

    @Column(name = "shipping_province")
    private String shippingProvince;

    @Column(name = "shipping_city")
    private String shippingCity;

    @Column(name = "shipping_district")
    private String shippingDistrict;

    @Column(name = "shipping_address")
    private String shippingAddress;

    @Column(name = "store_id")
    private Long storeId;

    @Column(name = "store_code")
    private String storeCode;

    @Column(name = "store_name")
    private String storeName;

    @Column(name = "distributor_name")
    private String distributorName;

    @Column(name = "staff_name")
    private String staffName;

    @Column(name = "courier_company_code")
    private String courierCompanyCode;

    @Column(name = "courier_company_name")
    private String courierCompanyName;

    @Column(name = "courier_no")
    private String courierNo;

    /**
     * Three separate Date fields hold the sending, ordering and self-pick times; selfPickTimeStr
     * is a separate transient String that this class does not derive from selfPickTime.
     */
    @Column(name = "send_good_time")
    private Date sendGoodTime;

    @Column(name = "order_time")
    private Date orderTime;

    @Column(name = "self_pick_time")
    private Date selfPickTime;

    @Column(name = "signing_method")
    private Integer signingMethod;

    @Column(name = "user_comments")
    private String userComments;

    @Column(name = "sys_company_id")
    private Long sysCompanyId;

    /**
     * syncOfflineState is a stored Integer; syncOfflineStateDesc further down is a transient
     * String that this class never fills from it.
     */
    @Column(name = "sync_offline_state")
    private Integer syncOfflineState;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;

    @Transient
    private String goodsName;

    /** 商品SKU规格(导出用, 同 goodSkuSpecNames) */
    @Transient
    private String goodsSkuSpecNames;

    @Transient
    private String orderStoreName;

    @Transient
    private String levelName;

    /**
     * This price is a transient Integer, distinct from the stored salePrice and cashPrice
     * BigDecimal columns.
     */
    @Transient
    private Integer price;

    /**
     * 是否开启每人限兑
     */
    @Transient
    private String exchangeStatus;

    /**
     * 每人限兑数量
     */
    @Transient
    private String exchangeCount;

    @Transient
    private Integer isAuditPass;

    @Transient
    private String templateId;

    @Transient
    private String selfPickTimeStr;

    @Transient
    private String showAddress;

    @Transient
    private String shippingModeDetail;

    @Transient
    private String refundSort;

    @Transient
    private String searchForm;

    @Transient
    private String beginTime;

    @Transient
    private String endTime;

    /**
     * pageIndex and pageSize have no column and no defaults, so they are null unless a caller sets
     * them.
     */
    @Transient
    private Integer pageIndex;

    @Transient
    private Integer pageSize;

    @Transient
    private IntegralGoods integralGoods;

    @Transient
    private IntegralGoodsSku integralGoodsSku;

    @Transient
    private List<IntegralOrdersDetails> ordersDetails;

    @Transient
    private IntegralRefundOrder refundOrder;

    @Transient
    private List<GoodsCouponResponseVO> couponCodes;

    /**
     * couponNo is a stored column placed among the transient fields; couponCodes above is a
     * transient list of GoodsCouponResponseVO kept separately.
     */
    @Column(name = "coupon_no")
    private String couponNo;

    @Transient
    private String syncOfflineStateDesc;

    /**
     * totalIntegral and totalPrice are transient and not computed here, e.g. from saleIntegral or
     * saleQuantity; they hold only what is assigned.
     */
    @Transient
    private Integer totalIntegral;

    @Transient
    private BigDecimal totalPrice;
}

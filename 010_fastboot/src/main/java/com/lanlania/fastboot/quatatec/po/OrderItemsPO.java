/*
 * Holds the column values of one order line as plain fields with no logic of its own. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over all fields, so two
 * instances are equal only when every field matches. Every field is a boxed or reference type, so
 * any of them may be null.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table order_items, read and written through OrderItemsPOMapper.
 */
@Data
public class OrderItemsPO {

    /** 主键ID */
    private Integer id;

    /** 商品id */
    private Integer goodsId;

    /** 商品编号 */
    private String goodsNo;

    /** 销售数量 */
    private Integer saleQuantity;

    /** 订单id */
    private Integer orderId;

    /** 订单编号 */
    private String orderNo;

    /** 商户id */
    private Integer merchantId;

    /** 商品名称 */
    private String goodsName;

    /** 商品图片 */
    private String goodsImg;

    private String goodsSkuNo;

    /** 商品SKU名称 */
    private String goodsSkuName;

    /** 市场价 */
    private BigDecimal marketPrice;

    /** 商品售价 */
    private BigDecimal salePrice;

    /** 退货单运费 */
    private BigDecimal shippingFee;

    private BigDecimal itemsAmount;

    /** 商品总运费抵消 */
    private BigDecimal itemsShippingDeduction;

    private BigDecimal userDiscount;

    private BigDecimal itemsUserDeduction;

    private BigDecimal couponDiscount;

    private BigDecimal itemsCouponDeduction;

    private BigDecimal activeDiscount;

    private BigDecimal itemsActiveDeduction;

    private BigDecimal itemsPointDeduction;

    private BigDecimal itemsPayAmount;

    /** 结算奖说 */
    private BigDecimal commission;

    /**
     * Boxed Integer, so this may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer deductionIntegral;

    private BigDecimal deductionBalance;

    private BigDecimal integralAmount;

    private BigDecimal wepayAmount;

    /** 线下商品id */
    private String offlineGoodsId;

    /** 线下sku id */
    private String offlineSkuId;

    /** skuId */
    private Integer skuId;

    private String skuCode;

    /** 商品编码 */
    private String code;

    /** 规格id */
    private String specIds;

    private String specCode;

    /** 门店id */
    private Long storeId;

    /** 配送方式 */
    private Integer shippingMode;

    /** 积分 */
    private Long points;

    /** 兑换积分 */
    private Long integralPoints;

    /** 预售价 */
    private BigDecimal presellPrice;

    /** 价格体系 */
    private Integer priceSystem;

    /** 活动id */
    private Integer activityId;

    /** 定制明细id */
    private Integer customizationDetailId;

    /** 法人 */
    private String corporation;

    private String corporationIdCard;

    private String corporationTel;

    private String corporationPassword;

    /** 统一社会信用代码 */
    private String creditCode;

    private Integer companyType;

    /** 印章类型 */
    private Integer sealType;

    private String legalName;

    /** 退款状态 */
    private String refundStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

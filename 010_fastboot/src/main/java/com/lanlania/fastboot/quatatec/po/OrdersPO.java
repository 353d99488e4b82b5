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

    /** 物流单号 */
    private String shippingNo;

    /** 物流公司 */
    private String shippingVendor;

    /** 订单状态 */
    private String orderStatus;

    private Date closedAt;

    private String closedReason;

    /** 物流状态 */
    private String logisticsStatus;

    /** 退货单运费 */
    private BigDecimal shippingFee;

    /** 商户id */
    private Integer merchantId;

    private Integer marketActivityOrdersId;

    /** 订单活动类型 */
    private String ordersActivityType;

    /** 订单编号 */
    private String orderNo;

    /** 用户编号 */
    private String userNo;

    /** 微信openid */
    private String wechatOpenid;

    private String userName;

    /** 退货人手机号 */
    private String mobile;

    /** 支付金额 */
    private BigDecimal payAmount;

    /** 用户id */
    private Long userId;

    private Integer presellOrderStatus;

    private Integer presellStatus;

    /** 配送方式 */
    private Integer shippingMode;

    /** 联系电话 */
    private String shippingProvince;

    /** 省 */
    private String shippingCity;

    /** 市 */
    private String shippingDistrict;

    /** 区 */
    private String shippingAddress;

    private String payStatus;

    /** 发货时间 */
    private Date shippingAt;

    /** 商家 */
    private String shippingName;

    /** 联系人 */
    private String shippingMobile;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table market_activity_orders, read and written through MarketActivityOrdersPOMapper.
 */
@Data
public class MarketActivityOrdersPO {

    /** 主键ID */
    private Integer id;

    /** 营销活动编号 */
    private String activityNo;

    /** 活动订单编号 */
    private String activityOrdersNo;

    /** 商品编号 */
    private String goodsNo;

    /** 商品名称 */
    private String goodsName;

    /** 商品SKU编号 */
    private String goodsSkuNo;

    /** 商品SKU名称 */
    private String goodsSkuName;

    /** 所属营销活动类型 */
    private String activityOrdersType;

    /** 参与用户编号 */
    private String userNo;

    /** 发起用户编号 */
    private String launchUserNo;

    /** 商户id */
    private Integer merchantId;

    /** 商品id */
    private Integer goodsId;

    /** 活动商品id */
    private Integer marketActivityGoodsId;

    /** 订单状态 */
    private String ordersStatus;

    /** 订单编号 */
    private String ordersNo;

    /** 支付交易状态 */
    private String tradeStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Integer valid;
}

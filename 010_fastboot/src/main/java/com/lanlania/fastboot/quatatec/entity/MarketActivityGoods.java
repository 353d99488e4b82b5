/*
 * Holds one goods SKU's entry in a marketing activity, keyed by activity code and SKU number, with
 * the activity amount and merchant. Only id, goodsNo, goodsId, skuNo, marketActivityNo, amount and
 * merchantId map to columns of market_activity_goods, and id is generated by the database identity
 * column. Every @Transient field is excluded from that table mapping, so values such as stock,
 * prices, order state, times and user number must be set by code rather than read from the table.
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
import javax.persistence.Transient;

import lombok.Data;

@Data
@Table(name = "market_activity_goods")
public class MarketActivityGoods implements Serializable {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     *编码
     */
    @Column(name = "goods_no")
    private String goodsNo;

    /**
     * 商品id
     */
    @Column(name = "goods_id")
    private Integer goodsId;

    /**
     * 商品sku编号
     */
    @Column(name = "sku_no")
    private String skuNo;

    /**
     * 活动编码
     */
    @Column(name = "market_activity_no")
    private String marketActivityNo;

    /**
     * 活动变价格
     */
    @Column(name = "amount")
    private BigDecimal amount;

    /**
     * 商户id
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 商品名称
     */
    @Transient
    private String goodsName;

    /**
     * 商品规格名
     */
    @Transient
    private String goodSkuName;

    /**
     * 商品库存
     */
    @Transient
    private Integer stock;

    /**
     * 商品标准价
     */
    @Transient
    private BigDecimal price;

    /**
     * 活动商品价格
     */
    @Transient
    private BigDecimal goodsPrice;

    /**
     * 商品主图
     */
    @Transient
    private String goodsPicUrl;

    /**
     * 商品成团人数
     */
    @Transient
    private Integer goodsAssembleNum;

    /**
     * 活动人数
     */
    @Transient
    private Integer activityPersonNum;

    /**
     * 订单状态
     */
    @Transient
    private String ordersStatus;

    /**
     * 活动订单id
     */
    @Transient
    private Integer activityOrdersId;

    /**
     * 活动订单的编号
     */
    @Transient
    private String activityOrderNo;

    /**
     * 活动订单的创建时间
     */
    @Transient
    private Date gmtCreate;

    /**
     * 活动的持续时间
     */
    @Transient
    private Integer activityTermValidity;

    /**
     * 每次助力砍价的次数
     */
    @Transient
    private Integer bargainNum;

    /**
     * Because the type is Integer rather than boolean, Lombok names the accessors getIsUniform and
     * setIsUniform.
     */
    @Transient
    private Integer isUniform;

    /**
     * 砍价规则
     */
    @Transient
    private String reduceRule;

    /**
     * 团购结束时间
     */
    @Transient
    private Date activityEndTime;

    /**
     * 我的活动订单的状态
     */
    @Transient
    private String myActivityOrderStatus;

    /**
     * 用户的编号
     */
    @Transient
    private String userNo;

    /**
     * 团购剩余的时间
     */
    @Transient
    private Long leftTime;

    /**
     * 营销后的实际售价
     */
    @Transient
    private BigDecimal salePrice;
}

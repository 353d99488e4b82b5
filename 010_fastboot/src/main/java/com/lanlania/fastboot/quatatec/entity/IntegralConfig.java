/*
 * Holds one brand's settings for the points mall, stored as a row of the integral_config table
 * through javax.persistence mapping. The settings cover order auto-sign and return-close timers,
 * service contacts, rule and explanation texts, feature switches, the cash payment channel and the
 * mini-program appId. The WeChat and UnionPay merchant settings are @Transient, so they are
 * carried on the object but not stored in this table.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralUnionPayMchVO;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralWeChatMchVO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

@Table(name = "integral_config")
@Data
public class IntegralConfig implements Serializable{
    /**
     * Per its API note, a null id means a new record and a set id means an update; IDENTITY leaves
     * the value to the database on insert.
     */
    @ApiModelProperty(name = "id",value = "主键(此参数有值则为修改)")
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty(name="merchantId",value="品牌id")
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * Counted in days, as is awaitOrderReturnable below.
     */
    @ApiModelProperty(name="awaitOrderDelivery",value="已发货订单自动签收时间(天)")
    @Column(name = "await_order_delivery")
    private Integer awaitOrderDelivery;

    @ApiModelProperty(name="awaitOrderReturnable",value="已签收订单自动关闭退换时间(天)")
    @Column(name = "await_order_returnable")
    private Integer awaitOrderReturnable;

    @ApiModelProperty(name="serviceTel",value="服务电话")
    @Column(name = "service_tel")
    private String serviceTel;

    @ApiModelProperty(name="serviceEmail",value="服务邮箱")
    @Column(name = "service_email")
    private String serviceEmail;

    @ApiModelProperty(name="couponPicUrl",value="劵分类图url")
    @Column(name = "coupon_pic_url")
    private String couponPicUrl;

    @ApiModelProperty(name="integralRule",value="积分规则")
    @Column(name = "integral_rule")
    private String integralRule;

    @ApiModelProperty(name="refundExplain",value="退款说明")
    @Column(name = "refund_explain")
    private String refundExplain;

    @ApiModelProperty(name="rejectedExplain",value="退货说明")
    @Column(name = "rejected_explain")
    private String rejectedExplain;

    /**
     * Hidden from the API docs along with gmtModified; nothing in this class sets either
     * timestamp.
     */
    @ApiModelProperty(name="gmtCreate",value="创建时间",hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @ApiModelProperty(name="gmtModified",value="修改时间",hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * A primitive boolean defaults to false. For an is-prefixed boolean field, Lombok names the
     * accessors isRefundSingle() and setRefundSingle(), so the bean property is refundSingle.
     * isCustomerService follows the same pattern.
     */
    @ApiModelProperty(name="isRefundSingle",value="是否允许退单")
    @Column(name = "is_refund_single")
    private boolean isRefundSingle;

    @ApiModelProperty(name="isCustomerService",value="是否开启客服功能")
    @Column(name = "is_customer_service")
    private boolean isCustomerService;

    /**
     * Declared as a String, so Lombok generates getIsDeliverCheck() and setIsDeliverCheck() rather
     * than the boolean-style pair.
     */
    @ApiModelProperty(name="isDeliverCheck",value="是否开启发货审核功能")
    @Column(name = "is_deliver_check")
    private String isDeliverCheck;

    @ApiModelProperty(name="deliverAuditorMark",value="发货审核人标记--sysAccountId")
    @Column(name = "deliver_auditor_mark")
    private String deliverAuditorMark;

    /**
     * 0 limits ship-to-store lookups to partial service stores; 1 queries all stores.
     */
    @ApiModelProperty(name="isWholeStore",value="当选择寄货到店时是否查询全面门店 0--部分服务门店 1--全部门店")
    @Column(name = "is_whole_store")
    private Integer isWholeStore;

    /**
     * 现金支付渠道
     */
    @Column(name = "cash_pay_channel")
    private Integer cashPayChannel;

    /**
     * 小程序appId
     */
    @Column(name = "app_id")
    private String appId;

    /**
     * 微信支付商户配置
     */
    @Transient
    private IntegralWeChatMchVO integralWeChatMchVO;

    /**
     * 银联支付商户配置
     */
    @Transient
    private IntegralUnionPayMchVO integralUnionPayMchVO;
}

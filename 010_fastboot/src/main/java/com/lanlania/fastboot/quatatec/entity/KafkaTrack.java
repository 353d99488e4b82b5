package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 概括描述：埋点kafka数据log实体类
 */
@Data
public class KafkaTrack implements Serializable {
    /**
     * 业务编号:custom_0000000
     */
    private String businessNum;
    /**
     * 用户id
     */
    private String apiKey;
    /**
     * 集团id
     */
    private String corpId;
    /**
     * 集团名称
     */
    private String corpName;
    /**
     * 品牌id
     */
    private String brandId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 微信身份id
     */
    private String openId;
    /**
     * 会员vip身份标识
     */
    private String vipCode;
    /**
     * 接口调用的ip地址
     */
    private String ip;
    /**
     * 商品条形码
     */
    private String goodsNo;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品货号
     */
    private String skuNo;
    /**
     * 页面类型（首页，登陆页，商品页，商品详情页）
     */
    private String pageType;
    /**
     * 页面的url（当某些埋点不在某页面下，此字段可用做拓展）
     */
    private String pageUrl;
    /**
     * 设备类型（小程序，h5……）
     */
    private String appType;
    /**
     * 用户交互标识（什么操作点击，浏览，下单）
     */
    private String action;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 下单支付金额
     */
    private String paymentAmount;
    /**
     * 原价（查询价）
     */
    private String originalPrice;
}

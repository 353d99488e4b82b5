/*
 * Lombok-backed carrier of the order parameters for a WeChat JSAPI payment. It can be filled
 * through builder() or setters and is Serializable.
 */
package com.lanlania.fastboot.starter.wechat.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信 JSAPI 支付下单参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WechatJsPayDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appid;

    /**
     * 是否测试支付
     */
    private Boolean isTest;

    /**
     * 商品描述
     */
    private String body;

    /**
     * 支付结果通知地址
     */
    private String notifyUrl;

    private String openid;

    /**
     * 商户订单号
     */
    private String orderNo;

    /**
     * 金额，元
     */
    private BigDecimal totalFee;
}

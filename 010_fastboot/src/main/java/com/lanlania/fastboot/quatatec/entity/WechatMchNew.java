package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 微信支付商户号配置: the same rows as the starter's WechatMch and the library's WechatMchPO (table
 * wechat_mch), so the admin's /mch, the payment, its notifications and the order close read one setting
 */
@Data
@Table(name = "wechat_mch")
public class WechatMchNew implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "wechat_mch_id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "app_id")
    private String appId;

    @Column(name = "mch_no")
    private String mchNo;

    @Column(name = "mch_key")
    private String mchKey;

    @Column(name = "p12")
    private byte[] p12;

    @Column(name = "p12_set_flag")
    private Boolean p12SetFlag;
}

/*
 * Stand-in for me.hao0.wechat.model.base.WechatMch, which no served version of me.hao0:wechat holds:
 * a WeChat Pay merchant account as the framework stores it (table wechat_mch). Fields only.
 */
package me.hao0.wechat.model.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "wechat_mch")
public class WechatMch implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "wechat_mch_id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 绑定的公众号/小程序 appid */
    private String appId;

    /** 商户号 */
    private String mchNo;

    /** 商户支付密钥 */
    private String mchKey;

    /** 商户证书（PKCS12） */
    private byte[] p12;

    private Integer merchantId;
}

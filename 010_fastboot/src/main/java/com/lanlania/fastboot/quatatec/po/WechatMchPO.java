package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table wechat_mch, read and written through WechatMchPOMapper.
 */
@Data
public class WechatMchPO {

    /** 主键ID */
    private Integer id;

    /** 绑定的公众号/小程序 appid */
    private String appId;

    /** 商户支付密钥 */
    private String mchKey;

    /** 商户号 */
    private String mchNo;

    private Boolean p12SetFlag;

    private String p12FileName;

    /** 商户id */
    private Integer merchantId;

    private byte[] p12;

    private String p12FileUrl;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_wechat_mch, read and written through IntegralWechatMchPOMapper.
 */
@Data
public class IntegralWechatMchPO {

    /** 主键ID */
    private Integer id;

    /** 绑定的公众号/小程序 appid */
    private String appId;

    /** 商户支付密钥 */
    private String mchKey;

    /** 商户号 */
    private String mchNo;

    private byte[] p12;

    /** 商户id */
    private Integer merchantId;

    private String p12FileName;

    private String p12FileUrl;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

/*
 * Lombok @Data bean with one merchant's payment settings and certificate status.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 商户支付配置
 */
@Data
public class ConfigRpcResponseVO {

    /**
     * Merchant id these settings belong to.
     */
    private Integer merchantId;

    /**
     * 小程序appid
     */
    private String appId;

    /**
     * 商户号
     */
    private String mchNo;

    /**
     * 商户密钥
     */
    private String mchKey;

    /**
     * 是否已上传证书
     */
    private Boolean p12SetFlag;

    /**
     * 证书文件名
     */
    private String fileName;
}

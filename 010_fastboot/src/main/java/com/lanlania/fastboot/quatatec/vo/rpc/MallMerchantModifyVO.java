package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 修改商户支付配置入参
 */
@Data
public class MallMerchantModifyVO {

    /**
     * 商户号
     */
    private String mchNo;

    /**
     * 商户密钥
     */
    private String mchKey;

    /**
     * 商户证书
     */
    private byte[] p12;

    /**
     * 证书文件名
     */
    private String fileName;

    /**
     * 证书文件地址
     */
    private String fileUrl;
}

/*
 * Holds one merchant's WeChat Pay app id, merchant number, key and p12 certificate details, and
 * Lombok @Data generates its accessors.
 */
package com.lanlania.fastboot.quatatec.vo.skyworth;

import lombok.Data;

@Data
public class IntegralWeChatMchVO {
    private Integer id;
    private Integer merchantId;
    private String appId;
    private String mchNo;
    private String mchKey;
    private Boolean p12SetFlag;
    private String p12FileName;
    private String p12FileUrl;
    /**
     * Certificate content as raw bytes.
     */
    private byte[] p12;
}

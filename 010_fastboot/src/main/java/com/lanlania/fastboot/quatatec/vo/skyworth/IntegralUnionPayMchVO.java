/*
 * Holds one merchant's UnionPay terminal, merchant and system numbers and secret key for an app
 * id, and Lombok @Data generates its accessors.
 */
package com.lanlania.fastboot.quatatec.vo.skyworth;

import lombok.Data;

@Data
public class IntegralUnionPayMchVO {
    private Integer id;
    private String appId;
    private Integer merchantId;
    private String unionpayTerminalNo;
    private String unionpayMerchantNo;
    private String unionpaySystemNo;
    private String unionpaySecretKey;
}

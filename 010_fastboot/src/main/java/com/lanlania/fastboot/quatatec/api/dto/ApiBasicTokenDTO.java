package com.lanlania.fastboot.quatatec.api.dto;

import lombok.Data;

/**
 * 开放接口 token 解析出的商户id与接入密钥
 */
@Data
public class ApiBasicTokenDTO {

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 接入密钥
     */
    private String authenticationKey;
}

package com.lanlania.fastboot.baison.dto;

import lombok.Data;

/**
 * E3 获取 token 的请求参数（按 json 属性名读取，属性名即请求参数名）
 */
@Data
public class BaisonAccessTokenRequestDTO {

    private String key;

    /**
     * 签名
     */
    private String sign;

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * 密钥，只参与签名
     */
    private String secret;

    private String version;

    /**
     * 接口名称
     */
    private String serviceType;

    /**
     * 业务数据（json）
     */
    private String data;
}

package com.lanlania.fastboot.quatatec.utils.thirdpartyapi.vo;

import lombok.Data;

/**
 * @Description: 361 API配置
 */
@Data
public class ApiConfig361 {
    /**
     * appkey
     */
    private String appKey;
    /**
     * appSecret
     */
    private String appSecret;
    /**
     * API域名
     */
    private String interfaceDomain;
}

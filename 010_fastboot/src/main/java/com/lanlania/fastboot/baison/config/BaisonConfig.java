package com.lanlania.fastboot.baison.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 百胜 E3 接口配置（baison.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "baison")
public class BaisonConfig {

    /**
     * E3 接口 key
     */
    private String key;

    /**
     * E3 接口密钥，只参与签名
     */
    private String secret;

    /**
     * E3 接口版本
     */
    private String version;

    /**
     * E3 接口地址
     */
    private String accessToken;
}

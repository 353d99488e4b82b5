package com.lanlania.fastboot.quatatec.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * @description: 微信配置
 */
@Data
@Configuration
@ConfigurationProperties("wechat3rd")
public class WeixinProperties {

    /**
     * 微信签名URL
     */
    private String wechatSubscribeUrl;
    /**
     * 公众号授权appId
     */
    private String componentAppid;

}

/*
 * Sends a subscribe message by POSTing the given template object as the request body to the
 * configured subscribe URL, with the access token appended as a query parameter. It returns the
 * raw HTTP response, with the body read as a String. Spring injects the HTTP client and the
 * properties bean, so the class only works as a managed component, not through a direct
 * constructor call.
 */
package com.lanlania.fastboot.quatatec.utils.wxsubscribe;

import com.lanlania.fastboot.quatatec.config.WeixinProperties;
import com.lanlania.fastboot.quatatec.entity.WxMsgTemplate;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class WxSubscribeSendUtil {
    private static final Logger log = LoggerFactory.getLogger(WxSubscribeSendUtil.class);

    @Autowired
    private RestTemplate restTemplate;

    @Resource
    private WeixinProperties weixinProperties;

    /**
     * 发送微信订阅消息
     *
     * @param wxMsgTemplate
     * @param token
     */
    public ResponseEntity wxSubscribeMessageSend(WxMsgTemplate wxMsgTemplate, String token) {
        log.info("WxSubscribeSendUtil wxSubscribeMessageSend jsonObject:{}", wxMsgTemplate);
        // The token is appended without URL encoding, and "?" is added here, so the configured
        // base URL must not already contain a query string.
        String url = weixinProperties.getWechatSubscribeUrl() + "?access_token=" + token;
        // Only the base URL is logged; the token-bearing URL built above is not.
        log.info("url:{}", weixinProperties.getWechatSubscribeUrl());

        ResponseEntity responseEntity = restTemplate.postForEntity(url, wxMsgTemplate, String.class);
        return responseEntity;
    }
}

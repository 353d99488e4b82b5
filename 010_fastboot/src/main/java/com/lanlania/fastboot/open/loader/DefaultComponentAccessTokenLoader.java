/*
 * Supplies the component access token by one of two routes chosen from configuration. When the
 * configured address contains "http", it fetches the token with an HTTP GET carrying a Basic
 * Authorization header and returns the response body unchanged. Otherwise it asks the injected
 * QuatatecInterface.
 */
package com.lanlania.fastboot.open.loader;

import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class DefaultComponentAccessTokenLoader implements ComponentAccessTokenLoader {

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * 若配置的地址为url（需获取component token权限），则从权限中心获取，否则提现中台直接返回
     */
    @Override
    public String get() {

        if (quatatecProperties.getComponentAccessTokenUrl().contains("http")) {
            //权限中心获取token
            return HttpClient.get(quatatecProperties.getComponentAccessTokenUrl()).header("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>").asString();
        }
        // 提现中台获取token
        return quatatecInterface.getComponentAccessToken();
    }

}

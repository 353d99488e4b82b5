/*
 * Caches each authorizer's access token in Redis as JSON under the key
 * "opens:authorizer_appids:<appid>:access_token". set converts an AuthorizationInfo into an
 * AccessToken and stores it with a shortened lifetime. get reads the same key and parses it back,
 * so both methods must build the key identically.
 */
package com.lanlania.fastboot.open.loader;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;

import java.util.concurrent.TimeUnit;

import me.hao0.wechat.model.base.AccessToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

public class DefaultWechatAuthorizerAccessTokenLoader implements WechatAuthorizerAccessTokenLoader {

    private static final Logger log = LoggerFactory.getLogger(DefaultWechatAuthorizerAccessTokenLoader.class);

    private StringRedisTemplate stringRedisTemplate;

    /**
     * 构造器
     */
    public DefaultWechatAuthorizerAccessTokenLoader(StringRedisTemplate stringRedisTemplate){
        this.stringRedisTemplate = stringRedisTemplate;
    }

    private DefaultWechatAuthorizerAccessTokenLoader(){
    }
    /**
     * 获取缓存中的授权方AccessToken
     */
    @Override
    public AccessToken get(String appid) {
        String str = stringRedisTemplate.opsForValue().get("opens:authorizer_appids:" + appid + ":access_token");
        AccessToken accessToken = JSONObject.parseObject(str, AccessToken.class);
        // Logs only whether a token was found, never the token itself.
        log.info("appid {} access_token loaded =>{}" , appid , accessToken != null);
        return accessToken;
    }

    @Override
    public void set(AuthorizationInfo authorizationInfo) {

        // The lifetime is cut by 600 seconds so the cached copy lapses before the real token. For
        // example, expiresIn 7200 gives validTime 6600, a Redis TTL of 6600 s, and expiredAt of
        // now plus 6,600,000 ms.
        Long validTime = authorizationInfo.getExpiresIn().intValue() - 600L;

        // This writes into the caller's AuthorizationInfo, so the caller also sees the shortened
        // expiredAt.
        authorizationInfo.setExpiredAt(System.currentTimeMillis() + validTime * 1000);
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken(authorizationInfo.getAuthorizerAccessToken());
        accessToken.setExpiredAt(authorizationInfo.getExpiredAt());
        // expire keeps the full expiresIn, while expiredAt reflects the shortened window.
        accessToken.setExpire(authorizationInfo.getExpiresIn());

        stringRedisTemplate.opsForValue().set("opens:authorizer_appids:" + authorizationInfo.getAuthorizerAppid() + ":access_token" , JSONObject.toJSONString(accessToken), validTime, TimeUnit.SECONDS);
    }

}

package com.lanlania.wechat.open.core;

import com.lanlania.wechat.open.core.miniprogram.Miniprogram;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.hao0.wechat.exception.WechatException;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) entry point of a
 * third-party platform: its settings and the mini-program API of each authorizer appid. An appid whose
 * authorization (refresh token) the platform does not hold is refused, as WeChat does.
 */
public class Wechat3rdPlatformHandler {

    private final Wechat3rdPlatform wechat3rdPlatform;

    private final AuthorizerRefreshTokenLoader authorizerRefreshTokenLoader;

    private final WechatAuthorizerAccessTokenLoader authorizerAccessTokenLoader;

    private final Map<String, Miniprogram> miniprograms = new ConcurrentHashMap<>();

    Wechat3rdPlatformHandler(Wechat3rdPlatform wechat3rdPlatform,
                             AuthorizerRefreshTokenLoader authorizerRefreshTokenLoader,
                             WechatAuthorizerAccessTokenLoader authorizerAccessTokenLoader) {
        this.wechat3rdPlatform = wechat3rdPlatform;
        this.authorizerRefreshTokenLoader = authorizerRefreshTokenLoader;
        this.authorizerAccessTokenLoader = authorizerAccessTokenLoader;
    }

    public Wechat3rdPlatform getWechat3rdPlatform() {
        return wechat3rdPlatform;
    }

    /**
     * The mini-program API of the authorizer appid.
     */
    public Miniprogram miniprogram(String appid) {
        if (appid == null || authorizerAccessTokenLoader.get(appid) == null && authorizerRefreshTokenLoader.get(appid) == null) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("errcode", 61003);
            answer.put("errmsg", "component is not authorized by " + appid);
            throw new WechatException(answer);
        }
        return miniprograms.computeIfAbsent(appid, Miniprogram::new);
    }
}

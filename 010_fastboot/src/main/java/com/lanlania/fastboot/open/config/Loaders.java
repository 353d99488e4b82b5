/*
 * Collects the loaders used by the third-party platform into one array, built once at construction
 * from two injected loader beans and a Redis-backed authorizer access token loader created here.
 * Array order follows insertion: authorizer refresh tokens, then the component access token, then
 * authorizer access tokens.
 */
package com.lanlania.fastboot.open.config;

import com.lanlania.fastboot.open.loader.DefaultWechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.Loader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class Loaders {

    private Loader[] loaders;

    public Loaders(@Autowired AuthorizerRefreshTokenLoader authorizerRefreshTokenLoader,
                   @Autowired ComponentAccessTokenLoader componentAccessTokenLoader,
                   @Autowired StringRedisTemplate stringRedisTemplate
    ) {

        List<Loader> loaderArrayList = new ArrayList<>();

        // 加载授权人的refreshToken
        loaderArrayList.add(authorizerRefreshTokenLoader);

        // 加载第三方平台的componentAccessToken
        loaderArrayList.add(componentAccessTokenLoader);

        // 加载公众号授权方令牌
        loaderArrayList.add(new DefaultWechatAuthorizerAccessTokenLoader(stringRedisTemplate));

        // The presized array gives a Loader[] of exactly three elements, and the list is dropped
        // afterwards.
        this.loaders = loaderArrayList.toArray(new Loader[loaderArrayList.size()]);
    }

    /**
     * Hands out the field's own array rather than a copy, so callers share it.
     */
    public Loader[] getLoaders() {
        return loaders;
    }
}

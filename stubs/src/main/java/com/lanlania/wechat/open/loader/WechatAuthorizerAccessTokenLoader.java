package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.AuthorizationInfo;

import me.hao0.wechat.model.base.AccessToken;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) cache of an authorizer's
 * access token.
 */
public interface WechatAuthorizerAccessTokenLoader extends Loader {

    /**
     * The cached access token of the authorizer appid, or null.
     */
    AccessToken get(String appid);

    void set(AuthorizationInfo authorizationInfo);
}

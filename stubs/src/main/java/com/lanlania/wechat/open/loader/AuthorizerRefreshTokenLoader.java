package com.lanlania.wechat.open.loader;

import com.lanlania.wechat.open.model.AuthorizationInfo;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) loader of the refresh
 * token that an authorizer (official account / mini program) granted the third-party platform.
 */
public interface AuthorizerRefreshTokenLoader extends Loader {

    /**
     * The refresh token of the authorizer appid, or null when the platform holds none.
     */
    String get(String appid);

    void set(AuthorizationInfo info);
}

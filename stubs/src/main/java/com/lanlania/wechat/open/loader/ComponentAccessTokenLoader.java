package com.lanlania.wechat.open.loader;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) loader of the
 * third-party platform's own access token (component_access_token).
 */
public interface ComponentAccessTokenLoader extends Loader {

    String get();
}

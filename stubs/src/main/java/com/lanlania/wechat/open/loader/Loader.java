package com.lanlania.wechat.open.loader;

/**
 * Stand-in for the loader contract of the WeChat open-platform client {@code com.lanlania.wechat} (not served):
 * the common type of the token loaders handed to {@code Wechat3rdPlatformBuilder}.
 */
public interface Loader {
}

package com.lanlania.wechat.open.core;

import com.lanlania.wechat.open.exception.LoaderNotFoundException;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.loader.ComponentAccessTokenLoader;
import com.lanlania.wechat.open.loader.Loader;
import com.lanlania.wechat.open.loader.WechatAuthorizerAccessTokenLoader;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) builder of a
 * {@link Wechat3rdPlatformHandler} from the platform settings and its token loaders; each of the three loader
 * kinds must be given.
 */
public final class Wechat3rdPlatformBuilder {

    private final Wechat3rdPlatform wechat3rdPlatform;

    private final Loader[] loaders;

    private Wechat3rdPlatformBuilder(Wechat3rdPlatform wechat3rdPlatform, Loader[] loaders) {
        this.wechat3rdPlatform = wechat3rdPlatform;
        this.loaders = loaders == null ? new Loader[0] : loaders;
    }

    public static Wechat3rdPlatformBuilder newBuilder(Wechat3rdPlatform wechat3rdPlatform, Loader... loaders) {
        return new Wechat3rdPlatformBuilder(wechat3rdPlatform, loaders);
    }

    public Wechat3rdPlatformHandler build() {
        // the platform's own token is needed to act for an authorizer: it must be loadable too
        find(ComponentAccessTokenLoader.class);
        return new Wechat3rdPlatformHandler(wechat3rdPlatform,
                find(AuthorizerRefreshTokenLoader.class),
                find(WechatAuthorizerAccessTokenLoader.class));
    }

    private <L extends Loader> L find(Class<L> type) {
        for (Loader loader : loaders) {
            if (type.isInstance(loader)) {
                return type.cast(loader);
            }
        }
        throw new LoaderNotFoundException(type.getSimpleName() + " not given");
    }
}

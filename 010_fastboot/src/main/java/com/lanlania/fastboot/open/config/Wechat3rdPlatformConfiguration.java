/*
 * Wires the WeChat third-party platform into Spring: properties under the wechat3rd prefix are
 * bound onto a Wechat3rdPlatform bean, which is passed with the loader array from Loaders to
 * Wechat3rdPlatformBuilder to build the handler bean.
 */
package com.lanlania.fastboot.open.config;

import com.lanlania.wechat.open.core.Wechat3rdPlatformBuilder;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class Wechat3rdPlatformConfiguration {

    @Bean
    @ConfigurationProperties(prefix = "wechat3rd")
    public Wechat3rdPlatform wechat3rdPlatform() {
        // Created empty; Spring fills its fields from the wechat3rd properties once the bean
        // exists.
        return new Wechat3rdPlatform();
    }

    @Bean
    public Wechat3rdPlatformHandler wechat3rdPlatformHandler(@Autowired Wechat3rdPlatform wechat3rdPlatform,
                                                           @Autowired Loaders loaders
                                                         ) {
        return Wechat3rdPlatformBuilder.newBuilder(wechat3rdPlatform, loaders.getLoaders()).build();
    }
}

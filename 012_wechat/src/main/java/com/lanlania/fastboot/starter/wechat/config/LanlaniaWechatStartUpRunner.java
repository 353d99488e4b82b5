/*
 * At application start, this runner swaps the shared JWT handler's decoder and encoder for the
 * WeChat ones, so tokens carry and restore WeChat user fields. With no startup provider bean it
 * does the swap at once. Otherwise it gives the provider a callback that does the swap only in
 * APPEND mode and then runs the provider's runnable in every mode.
 */
package com.lanlania.fastboot.starter.wechat.config;

import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnable;
import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnableProvider;
import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 微信启动默认初始化
 */
@Component
public class LanlaniaWechatStartUpRunner implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(LanlaniaWechatStartUpRunner.class);

    /**
     * Optional, so the runner still starts when no provider bean exists; the null check in run
     * depends on this.
     */
    @Autowired(required = false)
    private LanlaniaStartUpRunnableProvider lanlaniaStartUpRunnableProvider;

    @Resource
    protected JwtAuthenticationFilter jwtAuthenticationTokenFilter;

    @Override
    public void run(ApplicationArguments applicationArguments) {
        // No provider means nothing else decides the order, so the WeChat codec is installed
        // directly.
        if (lanlaniaStartUpRunnableProvider == null) {
            initJwtDecoderAndEncoder();
            return;
        }
        lanlaniaStartUpRunnableProvider.run((mode, runnable) -> {
            // In modes other than APPEND the codec is left as configured, and only the provider's
            // runnable runs.
            if (LanlaniaStartUpRunnable.Mode.APPEND.equals(mode)) {
                initJwtDecoderAndEncoder();
            }
            // 所有模式均执行下面的代码
            runnable.run();
        });
    }

    /**
     * jwtDecoder and jwtEncoder for wechat
     */
    private void initJwtDecoderAndEncoder() {
        // Mutates the handler held by the shared filter, so every later token encode and decode in
        // the application uses the WeChat codec.
        JsonWebTokenHandler jsonWebTokenHandler = jwtAuthenticationTokenFilter.getJsonWebTokenHandler();
        jsonWebTokenHandler.setJsonWebTokenDecoder(new WechatJsonWebTokenDecoder());
        jsonWebTokenHandler.setJsonWebTokenEncoder(new WechatJsonWebTokenEncoder());
    }
}

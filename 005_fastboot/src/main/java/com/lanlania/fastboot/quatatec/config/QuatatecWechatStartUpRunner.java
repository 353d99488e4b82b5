/*
 * Once the application has started, installs the token decoder and encoder on the JWT filter's
 * handler. With no QuatatecStartUpRunnableProvider bean, the Wechat decoder and encoder are set
 * directly. With one, the provider's runnable runs, and the Wechat pair is set first only in
 * APPEND mode, so the provider's own settings are applied afterwards and win.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnable;
import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class QuatatecWechatStartUpRunner implements ApplicationRunner {
    private static final Logger log = LoggerFactory.getLogger(QuatatecWechatStartUpRunner.class);
    @Autowired(required = false)
    private QuatatecStartUpRunnableProvider lanlaniaStartUpRunnableProvider;
    @Resource
    protected JwtAuthenticationFilter jwtAuthenticationTokenFilter;

    @Override
    public void run(ApplicationArguments applicationArguments) {
        if (lanlaniaStartUpRunnableProvider == null) {
            initJwtDecoderAndEncoder();
        } else {
            lanlaniaStartUpRunnableProvider.run((mode, runnable) -> {
                // In OVERRIDE or any other non-APPEND mode, only the provider's runnable runs and
                // the Wechat defaults are never installed.
                if (LanlaniaStartUpRunnable.Mode.APPEND.equals(mode)) {
                    initJwtDecoderAndEncoder();
                }
                runnable.run();
            });
        }
    }

    private void initJwtDecoderAndEncoder() {
        JsonWebTokenHandler jsonWebTokenHandler = jwtAuthenticationTokenFilter.getJsonWebTokenHandler();
        jsonWebTokenHandler.setJsonWebTokenDecoder(new WechatJsonWebTokenDecoder());
        jsonWebTokenHandler.setJsonWebTokenEncoder(new WechatJsonWebTokenEncoder());
    }
}

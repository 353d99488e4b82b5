/*
 * Gives Feign's Hystrix support the fallback to use after a failed Huairen call. It logs the
 * failure and returns the one injected HuairenFallback bean every time, whatever the cause.
 */
package com.lanlania.fastboot.quatatec.service.huairen;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HuairenFallbackFactory implements FallbackFactory<HuairenFallback> {

    private final static Logger log = LoggerFactory.getLogger(HuairenFallbackFactory.class);
    @Autowired
    private HuairenFallback huairenFeignService;

    @Override
    public HuairenFallback create(Throwable throwable) {
        // Only the exception message is logged, not the stack trace.
        log.error("远程调用失败{}", throwable.getMessage());

        return huairenFeignService;
    }

}

/*
 * Exposes one Spring-managed scheduled thread pool with three core threads, so other components
 * can inject it for delayed or periodic tasks.
 */
package com.lanlania.fastboot.quatatec.schedule.config;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ScheduleThreadPoolConfig {

    private static final Logger log = LoggerFactory.getLogger(ScheduleThreadPoolConfig.class);

    @Bean
    public ScheduledThreadPoolExecutor scheduledThreadPoolExecutor(){
        log.info("init schedule thread pool exec count 3");
        // The factory replaces %d with a per-factory counter starting at 0. The executor's queue
        // is unbounded, so busy threads make extra tasks wait rather than add threads.
        return new ScheduledThreadPoolExecutor(3, new ThreadFactoryBuilder().setNameFormat("wechat-acme-global-pool-%d").build());
    }

}

package com.lanlania;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.client.RestTemplate;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Scans com.quatatec as well as com.lanlania, so beans from both trees load. exposeProxy lets a bean
 * reach its own proxy, so self-calls still get aspects.
 */
@SpringBootApplication(scanBasePackages = {"com.lanlania", "com.quatatec"})
@EnableAspectJAutoProxy(exposeProxy = true)
@EnableAsync
@MapperScan({"com.lanlania.fastboot.quatatec.newmapper", "com.lanlania.fastboot.quatatec.mapper", "com.lanlania.fastboot.starter.common.mapper", "com.lanlania.fastboot.starter.wechat.mapper", "com.lanlania.fastboot.open.mapper"})
public class ScheduleFastbootApplication {

    public static void main(String[] args) {
        SpringApplication.run(ScheduleFastbootApplication.class,args);
    }

    /**
     * The library's helpers (e.g. the WeChat subscribe-message sender) inject a RestTemplate.
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}

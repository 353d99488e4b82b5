/*
 * Starts the Spring application, turns on AspectJ proxies with the current proxy exposed,
 * registers mapper interfaces from five packages and supplies one shared RestTemplate bean.
 */
package com.lanlania;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.web.client.RestTemplate;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Mapper interfaces in the five listed packages become beans; both refund shipping-fee mappers
 * come from the second package.
 */
@SpringBootApplication
@EnableAspectJAutoProxy(exposeProxy = true)
@MapperScan({"com.lanlania.fastboot.quatatec.newmapper", "com.lanlania.fastboot.quatatec.mapper", "com.lanlania.fastboot.starter.common.mapper", "com.lanlania.fastboot.starter.wechat.mapper", "com.lanlania.fastboot.open.mapper"})
public class MallExtensionApplication {

    public static void main(String[] args) {
        SpringApplication.run(MallExtensionApplication.class, args);
    }

    /**
     * The library's helpers (e.g. the WeChat subscribe-message sender) inject a RestTemplate.
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}

/*
 * Starts the admin web application and registers a RestTemplate bean. When global REST credentials
 * are configured, that template sends HTTP Basic authentication on every outbound call. The class
 * annotations set up component scanning, service discovery, Feign clients, AspectJ proxies,
 * asynchronous methods and MyBatis mapper scanning across five mapper packages.
 */
package com.lanlania.fastboot;

import com.lanlania.fastboot.autoconfigure.security.RestSecurity;

import javax.annotation.Resource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.http.client.support.BasicAuthorizationInterceptor;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.client.RestTemplate;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * exposeProxy=true lets beans reach their own proxy through AopContext, so calls a bean makes on
 * itself can still pass through aspects.
 */
@SpringBootApplication(scanBasePackages = "com.lanlania")
@EnableDiscoveryClient
@EnableFeignClients(basePackages = "com.quatatec.messagefacade.interfaces")
@EnableAspectJAutoProxy(exposeProxy = true)
@EnableAsync
@MapperScan(value = {"com.lanlania.fastboot.quatatec.newmapper",
        "com.lanlania.fastboot.quatatec.mapper",
        "com.lanlania.fastboot.starter.common.mapper",
        "com.lanlania.fastboot.starter.wechat.mapper",
        "com.lanlania.fastboot.open.mapper"})
public class MallAdminApplication {

    @Resource
    private RestSecurity restSecurity;

    public static void main(String[] args) {
        SpringApplication.run(MallAdminApplication.class, args);
    }

    @Bean
    public RestTemplate restTemplate() {
        RestTemplate restTemplate = new RestTemplate();
        // Both checks are needed: with no global credential block the template is returned without
        // an interceptor, and its requests go out with no Authorization header.
        if (restSecurity != null && restSecurity.getGlobal() != null) {
            restTemplate.getInterceptors().add(new BasicAuthorizationInterceptor(restSecurity.getGlobal().getUsername(), restSecurity.getGlobal().getPassword()));
            return restTemplate;
        }
        return restTemplate;
    }

}

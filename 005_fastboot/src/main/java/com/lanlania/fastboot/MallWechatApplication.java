/*
 * Starts the Spring application and provides one shared RestTemplate bean. When the injected
 * RestSecurity has a global entry, that template sends its username and password as HTTP Basic
 * authorization on each request.
 */
package com.lanlania.fastboot;

import com.lanlania.fastboot.autoconfigure.security.RestSecurity;

import javax.annotation.Resource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClientsConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.http.client.support.BasicAuthorizationInterceptor;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.client.RestTemplate;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Feign clients are scanned under the whole com package, wider than the com.lanlania component
 * scan. exposeProxy lets beans reach their own proxy through AopContext, so self-calls still pass
 * through aspects.
 */
@SpringBootApplication(scanBasePackages = "com.lanlania")
@EnableDiscoveryClient
@EnableFeignClients(defaultConfiguration = FeignClientsConfiguration.class, basePackages = "com")
@EnableAspectJAutoProxy(exposeProxy = true)
@EnableAsync
@MapperScan(value = {"com.lanlania.fastboot.quatatec.newmapper", "com.lanlania.fastboot.quatatec.mapper", "com.lanlania.fastboot.starter.common.mapper", "com.lanlania.fastboot.starter.wechat.mapper", "com.lanlania.fastboot.open.mapper"})
public class MallWechatApplication {

    // Source of the optional global credentials, read only by restTemplate().
    @Resource
    private RestSecurity restSecurity;


    public static void main(String[] args) {
        SpringApplication.run(MallWechatApplication.class, args);
    }

    // Built once as a singleton bean, so the credentials are fixed at startup and apply to every
    // call made through this template.
    @Bean
    public RestTemplate restTemplate() {
        RestTemplate restTemplate = new RestTemplate();

        // Without a global entry the template gets no interceptor and its requests carry no Basic
        // header. Both branches return the same instance.
        if (restSecurity != null && restSecurity.getGlobal() != null) {
            restTemplate.getInterceptors().add(new BasicAuthorizationInterceptor(restSecurity.getGlobal().getUsername(), restSecurity.getGlobal().getPassword()));
            return restTemplate;
        }
        return restTemplate;
    }
}

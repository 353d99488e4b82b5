/*
 * Registers the authentication interceptor for every path except an exclusion list, and prints a
 * marker once when the class is loaded.
 */
package com.lanlania.fastboot.quatatec.temp.config;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcAdapter implements WebMvcConfigurer {

    static{
        System.out.println("111");
    }
    @Resource
    private AuthenticationInterceptor authenticationInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(authenticationInterceptor)
                .addPathPatterns("/**")
                .excludePathPatterns("/miniprogram/inject", "/error", "/notify/**", "/user-info", "/miniprogram/**","/goods/goodsListExport","/orders/orderStatisticalExport","/goods/goodsStatisticalExport","/orders/commissionStatisticalExport","/goods/goodStockListExport","/actuator/prometheus","/orders/orderListExport");
    }
}

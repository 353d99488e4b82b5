/*
 * Registers AuthenticationInterceptor with Spring MVC for all paths except the listed miniprogram,
 * error, user-info, export and Prometheus endpoints.
 */
package com.lanlania.fastboot.config;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcAdapter implements WebMvcConfigurer {

    @Resource
    private AuthenticationInterceptor authenticationInterceptor;

    static {
        // Runs once, when the class is loaded, printing to standard output.
        System.out.println("111");
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(authenticationInterceptor)
                .addPathPatterns("/**")
                .excludePathPatterns("/miniprogram/inject", "/error", "/user-info", "/miniprogram/**", "/goods/goodsListExport", "/orders/orderStatisticalExport", "/goods/goodsStatisticalExport", "/orders/commissionStatisticalExport", "/goods/goodStockListExport", "/actuator/prometheus", "/orders/orderListExport");
    }

}

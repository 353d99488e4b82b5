/*
 * Adds JSONObjectTypeHandler to MyBatis's type handler registry through a customizer hook that the
 * tk.mybatis auto-configuration applies while it builds the MyBatis configuration.
 */
package com.lanlania.fastboot.starter.wechat.config;

import com.lanlania.fastboot.starter.wechat.handler.JSONObjectTypeHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 注册 WechatMp 的 JSON 字段（业务信息、认证信息）所用的类型转换（SqlSessionFactory 由通用 Mapper 的自动配置创建）
 */
@Configuration(proxyBeanMethods = false)
public class WechatMybatisConfiguration {

    @Bean
    public tk.mybatis.mapper.autoconfigure.ConfigurationCustomizer wechatJsonTypeHandlerCustomizer() {
        // The registry reads the handler's @MappedTypes, so JSONObject properties map to it
        // without any per-column setup.
        return configuration -> configuration.getTypeHandlerRegistry().register(JSONObjectTypeHandler.class);
    }
}

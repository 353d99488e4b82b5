/*
 * Adds DateConvert to Spring MVC's formatter registry, so data binding for request parameters can
 * use it for the types it converts.
 */
package com.lanlania.fastboot.starter.config;

import com.lanlania.fastboot.core.convert.DateConvert;

import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class SpringBootConfig implements WebMvcConfigurer {
    @Override
    public void addFormatters(FormatterRegistry registry) {
        registry.addConverter(new DateConvert());
    }
}

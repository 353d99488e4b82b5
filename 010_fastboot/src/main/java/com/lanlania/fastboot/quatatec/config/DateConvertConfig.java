/*
 * Registers a DateConvert instance with the Spring MVC formatter registry, so web data binding can
 * apply that converter to request values.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.core.convert.DateConvert;
import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * @description: 日期转换配置
 */
@Configuration
public class DateConvertConfig implements WebMvcConfigurer {

    /**
     * Spring MVC calls this while building its conversion service for data binding.
     */
    @Override
    public void addFormatters(FormatterRegistry registry) {
        registry.addConverter(new DateConvert());
    }

}

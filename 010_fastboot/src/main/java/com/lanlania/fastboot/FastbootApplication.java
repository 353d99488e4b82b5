/*
 * Spring calls setApplicationContext when it creates this component, storing the context in a
 * static field so getBean can look up beans by type from code Spring does not manage; before that
 * call the field is null.
 */
package com.lanlania.fastboot;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有运行中程序的 Spring 容器，供非托管代码按类型取 bean
 */
@Component
public class FastbootApplication implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        FastbootApplication.applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}

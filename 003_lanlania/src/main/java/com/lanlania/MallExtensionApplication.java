package com.lanlania;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@SpringBootApplication
@EnableAspectJAutoProxy(exposeProxy = true)
public class MallExtensionApplication {

    public static void main(String[] args) {
        SpringApplication.run(MallExtensionApplication.class, args);
    }

}

/*
 * Configures Spring Security with CSRF protection off. Requests under /miniprogram require
 * authentication through HTTP Basic, and other paths get no access rule here.
 */
package com.lanlania.fastboot.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Configuration
@EnableWebSecurity
public class WebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        http
                .csrf()
                .disable()
        .authorizeRequests()
            .antMatchers("/miniprogram/inject","/miniprogram/**")
            .authenticated()
                .and().httpBasic();
    }
}

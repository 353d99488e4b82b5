/*
 * Wires the token login path. JwtAuthenticationFilter extracts a token, the AuthenticationManager
 * hands it to the filter's JsonWebTokenHandler, and the resulting UserDetails becomes the
 * request's principal. A second provider checks the configured Boot user by password. The filter
 * runs only inside the security chain. Running before Spring Boot's security auto-configuration
 * lets these beans exist before Boot evaluates its own on-missing-bean conditions.
 */
package com.lanlania.fastboot.starter.security.config;

import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.security.SecurityProperties;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationProvider;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;

/**
 * 安全配置：JwtAuthenticationFilter 从请求头取 token，AuthenticationManager 用过滤器的 JsonWebTokenHandler
 * 把 token 还原为用户。AuthenticationManager 同时认证 spring.security.user 设定的用户（http basic）。
 * 程序自己没有 Web 安全配置时，启用无会话的过滤链：token 有效则请求带上该用户，所有路径可访问，
 * 权限由 @PreAuthorize 检查。
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(SecurityAutoConfiguration.class)
public class JwtSecurityAutoConfiguration {

    /**
     * ProviderManager asks, in list order, each provider that supports the authentication type. A
     * PreAuthenticatedAuthenticationToken therefore goes to the token provider, and a
     * username/password authentication goes to the DAO provider.
     */
    @Bean
    public AuthenticationManager authenticationManager(ObjectProvider<JwtAuthenticationFilter> jwtAuthenticationFilter,
                                                       SecurityProperties securityProperties) {
        List<AuthenticationProvider> providers = new ArrayList<>();

        // Wraps the handler's UserDetails in an authenticated token that carries its authorities.
        // Exceptions from the handler, such as BadCredentialsException, become the authentication
        // failure.
        PreAuthenticatedAuthenticationProvider tokenProvider = new PreAuthenticatedAuthenticationProvider();
        // 过滤器取到的 principal 是请求头中的 token；过滤器在认证时才取，避免与它的构造互相依赖
        tokenProvider.setPreAuthenticatedUserDetailsService((PreAuthenticatedAuthenticationToken token) ->
                jwtAuthenticationFilter.getObject().getJsonWebTokenHandler().getUserDetails(String.valueOf(token.getPrincipal())));
        // token 的有效期和防重放已由 JsonWebTokenHandler 校验，不再按账户状态拒绝用户
        tokenProvider.setUserDetailsChecker(userDetails -> {
        });
        providers.add(tokenProvider);

        // Example: a password of "pw" becomes "{noop}pw" and is compared as plain text, while
        // "{bcrypt}..." already carries an id and is kept as is. Roles gain the ROLE_ prefix, so
        // "ADMIN" becomes ROLE_ADMIN.
        SecurityProperties.User user = securityProperties.getUser();
        String password = user.getPassword();
        UserDetails basicUser = User.withUsername(user.getName())
                .password(password.matches("^\\{.+}.*$") ? password : "{noop}" + password)
                .roles(user.getRoles().toArray(new String[0]))
                .build();
        DaoAuthenticationProvider basicProvider = new DaoAuthenticationProvider();
        basicProvider.setUserDetailsService(new InMemoryUserDetailsManager(basicUser));
        providers.add(basicProvider);

        return new ProviderManager(providers);
    }

    /**
     * 过滤器只在安全过滤链中执行，不另注册为 Servlet 过滤器
     */
    @Bean
    public FilterRegistrationBean<JwtAuthenticationFilter> jwtAuthenticationFilterRegistration(JwtAuthenticationFilter jwtAuthenticationFilter) {
        FilterRegistrationBean<JwtAuthenticationFilter> registration = new FilterRegistrationBean<>(jwtAuthenticationFilter);
        // Boot registers every Filter bean as a servlet filter by default. Disabling the
        // registration keeps the filter from running a second time outside the security chain.
        registration.setEnabled(false);
        return registration;
    }

    @Configuration(proxyBeanMethods = false)
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    @ConditionalOnMissingBean({WebSecurityConfigurerAdapter.class, SecurityFilterChain.class})
    @EnableGlobalMethodSecurity(prePostEnabled = true)
    public static class JwtWebSecurityConfiguration {

        @Bean
        public SecurityFilterChain jwtSecurityFilterChain(HttpSecurity http, JwtAuthenticationFilter jwtAuthenticationFilter) throws Exception {
            // No session or cookie state is kept, so CSRF protection is off. The filter takes the
            // pre-authenticated slot, so a valid token authenticates the request before
            // authorization runs.
            http.csrf().disable()
                    .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .addFilterAt(jwtAuthenticationFilter, AbstractPreAuthenticatedProcessingFilter.class)
                    .authorizeRequests().anyRequest().permitAll();
            return http.build();
        }
    }
}

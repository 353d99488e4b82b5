/*
 * Lets every request it intercepts proceed. When the first active Spring profile is "office" it
 * returns at once. Otherwise it logs whether an Authorization header was sent and copies the MDC
 * traceId into the Quatatec-Trace-Id response header.
 */
package com.lanlania.fastboot.config;

import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 全局拦截器
 */
@Component
public class AuthenticationInterceptor extends HandlerInterceptorAdapter {

    private final static Logger log = LoggerFactory.getLogger(AuthenticationInterceptor.class);

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private ApplicationContext context;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Only the first active profile is checked, so "office" listed second does not skip the
        // header work.
        String[] activeProfiles = context.getEnvironment().getActiveProfiles();
        if (activeProfiles.length > 0 && "office".equals(activeProfiles[0])) {
            return true;
        }
        // 获取请求头中的 token
        String token = request.getHeader("Authorization");
        log.info("start to authenticate token, present: {}", token != null);
        // MDC is per thread, so this is whatever traceId was put there earlier on this request's
        // thread.
        String requestId = MDC.get("traceId");
        response.setHeader("Quatatec-Trace-Id", requestId);
        return true;
    }
}

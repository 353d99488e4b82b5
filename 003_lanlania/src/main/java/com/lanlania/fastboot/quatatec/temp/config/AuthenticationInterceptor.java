/*
 * Checks Spring MVC requests before they reach a handler. Unless the first active profile is
 * office, the Authorization header goes to the middle-office token check, and the request goes on
 * only if that call does not throw. WebMvcAdapter decides which paths reach this interceptor.
 */
package com.lanlania.fastboot.quatatec.temp.config;

import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class AuthenticationInterceptor extends HandlerInterceptorAdapter {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationInterceptor.class);
    @Resource
    private QuatatecInterface quatatecInterface;
    @Resource
    private ApplicationContext context;
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {

        // the "office" profile skips authentication
        String[] activeProfiles = context.getEnvironment().getActiveProfiles();
        // Only the first active profile is looked at, so office listed second does not skip the
        // check, and with no active profile the check always runs.
        if (activeProfiles.length > 0 && "office".equals(activeProfiles[0])) {
            return true;
        }

        String token = request.getHeader("Authorization");

        log.info("start to authenticate token, present: {}", token != null);
        // an absent or unknown token is refused by the middle office (CustomException)
        quatatecInterface.decryptManagermentToken(token);
        // This method never returns false, so any request that is blocked is blocked only by the
        // exception thrown from the token call.
        return true;
    }

}

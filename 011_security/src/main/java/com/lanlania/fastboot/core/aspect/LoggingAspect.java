/*
 * Wraps every method of a class annotated @Logging, and any single method annotated with it, in an
 * around advice. The advice logs the request line, signature and arguments before the call, and
 * the elapsed time after it, even when the call throws.
 */
package com.lanlania.fastboot.core.aspect;

import com.lanlania.fastboot.core.context.RequestAttributeContext;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 记录标有 @Logging 的类或方法的请求地址、参数与耗时
 */
@Aspect
@Component
public class LoggingAspect {

    private static final Logger log = LoggerFactory.getLogger(LoggingAspect.class);

    /**
     * The two pointcuts are joined by ||, so a method matched both ways is still advised only
     * once.
     */
    @Around("@within(com.lanlania.fastboot.core.annotation.Logging) || @annotation(com.lanlania.fastboot.core.annotation.Logging)")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        long start = System.currentTimeMillis();
        HttpServletRequest request = RequestAttributeContext.getRequest();
        // The prefix is empty outside a servlet request, for example in a scheduled call.
        // Otherwise it reads like "GET /orders".
        String uri = request == null ? "" : request.getMethod() + " " + request.getRequestURI();
        // Arrays.toString calls toString on each argument, so each argument appears in the log as
        // that output.
        log.info("{} {} args:{}", uri, joinPoint.getSignature().toShortString(), Arrays.toString(joinPoint.getArgs()));
        try {
            return joinPoint.proceed();
        } finally {
            // Placed in finally so the duration is logged for a thrown exception too. The
            // exception itself still propagates.
            log.info("{} {} took {}ms", uri, joinPoint.getSignature().toShortString(), System.currentTimeMillis() - start);
        }
    }
}

/*
 * Gives each request a fresh traceId in the logging MDC for as long as the rest of the filter
 * chain and the handler run on this thread.
 */
package com.lanlania.fastboot.core.context;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.MDC;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求的追踪号：每个请求处理期间 MDC 中有一个新的 traceId，请求结束时移除。
 * 程序在拦截器（响应头 Quatatec-Trace-Id）、同步与导入记录、推送记录中读取它。
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class TraceIdFilter extends OncePerRequestFilter {

    /**
     * MDC key. Log patterns and other readers must use exactly this name.
     */
    public static final String TRACE_ID = "traceId";

    /**
     * Registered at highest precedence, so filters that run after it already log with the id.
     */
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // The dashes are stripped, so the id is 32 hexadecimal characters.
        MDC.put(TRACE_ID, UUID.randomUUID().toString().replace("-", ""));
        try {
            filterChain.doFilter(request, response);
        } finally {
            // Removed in finally because the thread is reused. Without this, later work on the
            // thread would log a stale id.
            MDC.remove(TRACE_ID);
        }
    }
}

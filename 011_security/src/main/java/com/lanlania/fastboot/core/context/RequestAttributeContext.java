/*
 * Gives static access to the servlet request and response that Spring's RequestContextHolder binds
 * to the current thread. Both getters return null when the thread has no servlet request, such as
 * a scheduled or newly started thread.
 */
package com.lanlania.fastboot.core.context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前线程的请求与响应
 */
public class RequestAttributeContext {

    private RequestAttributeContext() {
    }

    private static ServletRequestAttributes attributes() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // A RequestAttributes implementation that is not servlet-based is treated the same as no
        // request at all.
        return attributes instanceof ServletRequestAttributes ? (ServletRequestAttributes) attributes : null;
    }

    public static HttpServletRequest getRequest() {
        ServletRequestAttributes attributes = attributes();
        return attributes == null ? null : attributes.getRequest();
    }

    public static HttpServletResponse getResponse() {
        ServletRequestAttributes attributes = attributes();
        return attributes == null ? null : attributes.getResponse();
    }
}

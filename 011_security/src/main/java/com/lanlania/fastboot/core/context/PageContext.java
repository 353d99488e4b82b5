/*
 * Reads pageIndex and pageSize from the current request and passes them to PageHelper. It falls
 * back to 1 and 10 when there is no request, or when a parameter is absent, blank or not an
 * integer.
 */
package com.lanlania.fastboot.core.context;

import com.github.pagehelper.PageHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页上下文：从当前请求的 pageIndex（从 1 开始）、pageSize 参数开启 PageHelper 分页
 */
public class PageContext {

    private static final String PAGE_INDEX = "pageIndex";

    private static final String PAGE_SIZE = "pageSize";

    private static final int DEFAULT_PAGE_INDEX = 1;

    private static final int DEFAULT_PAGE_SIZE = 10;

    private PageContext() {
    }

    public static Integer pageIndex() {
        return intParameter(PAGE_INDEX, DEFAULT_PAGE_INDEX);
    }

    private static Integer pageSize() {
        return intParameter(PAGE_SIZE, DEFAULT_PAGE_SIZE);
    }

    /**
     * 对紧接着的一次查询分页
     */
    public static void startPage() {
        PageHelper.startPage(pageIndex(), pageSize());
    }

    /**
     * Examples: pageIndex=" 3 " gives 3 after trimming, pageIndex=abc gives 1, and a call with no
     * request gives the default. Zero or negative numbers are passed on unchanged.
     */
    private static int intParameter(String name, int defaultValue) {
        HttpServletRequest request = RequestAttributeContext.getRequest();
        if (request == null) {
            return defaultValue;
        }
        String value = request.getParameter(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

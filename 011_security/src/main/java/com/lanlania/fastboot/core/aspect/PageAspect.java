/*
 * Starts PageHelper paging from the request parameters before a method annotated @Page runs.
 * Afterwards it clears any page setting the method left unconsumed.
 */
package com.lanlania.fastboot.core.aspect;

import com.github.pagehelper.PageHelper;
import com.lanlania.fastboot.core.context.PageContext;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * 执行标有 @Page 的方法前开启分页，方法结束后清除未被使用的分页设置
 */
@Aspect
@Component
public class PageAspect {

    @Around("@annotation(com.lanlania.fastboot.core.annotation.Page)")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        PageContext.startPage();
        try {
            return joinPoint.proceed();
        } finally {
            // PageHelper keeps the page setting per thread until a query consumes it. Clearing it
            // here stops an unused setting from paging a later query on this reused thread.
            PageHelper.clearPage();
        }
    }
}

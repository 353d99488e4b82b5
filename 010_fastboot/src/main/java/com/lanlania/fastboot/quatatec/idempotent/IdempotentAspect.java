/*
 * Blocks repeated calls to methods marked @Idempotent by claiming a Redis key built from the
 * annotation value and the call's arguments. The first caller within the expiry window wins the
 * key and runs the method. Later identical calls get a failure result whose wrapper is chosen by
 * the annotation's type. The key is never deleted after the call, so it lapses only by expiry,
 * whatever the method's outcome.
 */
package com.lanlania.fastboot.quatatec.idempotent;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.Result;
import com.lanlania.fastboot.core.rest.RestResult;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 幂等切面，重复提交时直接返回失败结果
 */
@Component
@Aspect
@ConditionalOnClass(RedisTemplate.class)
public class IdempotentAspect {

    private static final Logger log = LoggerFactory.getLogger(IdempotentAspect.class);

    private final static String KEY_TEMPLATE = "idempotent_%s";

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Pointcut("@annotation(com.lanlania.fastboot.quatatec.idempotent.Idempotent)")
    public void executeIdempotent() {
    }

    @Around(value = "executeIdempotent()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        //获取注解信息
        Idempotent idempotent = method.getAnnotation(Idempotent.class);
        String type = idempotent.type();

        // 过滤掉servletRequest、servletResponse和MultipartFile
        Object[] args = joinPoint.getArgs();
        // Servlet requests, responses and uploaded files are replaced by a fixed label, so they
        // enter neither the key nor the log. All other arguments go in as they are.
        Object[] print = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof ServletRequest) {
                print[i] = "ServletRequest";
            } else if (args[i] instanceof ServletResponse) {
                print[i] = "ServletResponse";
            } else if (args[i] instanceof MultipartFile) {
                print[i] = "MultipartFile";
            } else {
                print[i] = args[i];
            }
        }

        String key = String.format(KEY_TEMPLATE, idempotent.value() + "_" + IdempotentKeyUtil.generate(method, print));
        // setIfAbsent is atomic, so among concurrent identical calls only one gets TRUE. s is null
        // for that winner and equals the key for every duplicate; a null reply counts as a
        // duplicate.
        String s = Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent(key, key, idempotent.expireMillis(), TimeUnit.MILLISECONDS)) ? null : key;

        //缓存已存在，视为重复提交
        if (!StringUtils.isEmpty(s)) {
            log.info("IdempotentAspect # joinPoint.getArgs():{}", JSON.toJSONString(print));
            // "ResponseData" and any other non-empty type both give ResponseUtil's failure,
            // "Result" gives Result.failure, and an empty type falls back to RestResult.fail.
            if (!StringUtils.isEmpty(type)) {
                if ("ResponseData".equals(type)) {
                    return ResponseUtil.getFailedMsg("您已提交，请稍后重试");
                }
                if ("Result".equals(type)) {
                    return Result.failure("您已提交，请稍后重试");
                }
                return ResponseUtil.getFailedMsg("您已提交，请稍后重试");
            }
            return RestResult.fail("您已提交，请稍后重试");
        }
        // Writes the key again, which restarts its expiry from this moment, just before the method
        // runs.
        stringRedisTemplate.opsForValue().set(key, key, idempotent.expireMillis(), TimeUnit.MILLISECONDS);
        return joinPoint.proceed();
    }

}

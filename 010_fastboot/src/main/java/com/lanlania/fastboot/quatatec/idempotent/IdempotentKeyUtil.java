/*
 * Derives a duplicate-submission key by taking the MD5 hash of a method's generic signature joined
 * with the JSON form of its arguments.
 */
package com.lanlania.fastboot.quatatec.idempotent;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.utils.MD5Util;

import java.lang.reflect.Method;

/**
 * 防重复提交的键：同一方法、同样的参数得到同一个键
 */
public class IdempotentKeyUtil {

    private IdempotentKeyUtil() {
    }

    /**
     * 方法签名与参数 json 拼接后取 MD5
     */
    public static String generate(Method method, Object... args) {
        // Arguments that serialize to identical JSON give the same key, even when they are
        // distinct objects.
        return MD5Util.getMD5Str32(method.toGenericString() + JSON.toJSONString(args));
    }
}

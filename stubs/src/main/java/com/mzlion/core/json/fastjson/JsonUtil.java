package com.mzlion.core.json.fastjson;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for {@code com.mzlion.core.json.fastjson.JsonUtil} of com.mzlion:mzlion-core 1.1.2 (its parent pom
 * is not served): JSON text to an object with fastjson.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}

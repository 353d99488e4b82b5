/*
 * Reads and writes string values in Redis through Spring's StringRedisTemplate; every write
 * carries a time to live in seconds.
 */
package com.lanlania.fastboot.quatatec.utils;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于 StringRedisTemplate 的字符串缓存读写
 */
@Component
public class RedisClient {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 取值，不存在时返回 null
     */
    public String get(String key) {
        return stringRedisTemplate.opsForValue().get(key);
    }

    /**
     * 存值，expireSeconds 秒后过期
     */
    public void set(String key, String value, long expireSeconds) {
        // The value and its expiry are set in one call, so the key never exists without its
        // timeout.
        stringRedisTemplate.opsForValue().set(key, value, expireSeconds, TimeUnit.SECONDS);
    }
}

/*
 * Resolves an authorizer's refresh token by appid through three tiers: an in-memory map, then a
 * Redis string key, then the first matching WechatMp row from the mapper. set writes the token to
 * both the map and Redis under the same key pattern that get reads. The map is created only on the
 * first set, so until then every get goes to Redis.
 */
package com.lanlania.fastboot.open.loader;

import com.lanlania.fastboot.starter.wechat.mapper.WechatMpMapper;
import com.lanlania.wechat.open.loader.AuthorizerRefreshTokenLoader;
import com.lanlania.wechat.open.model.AuthorizationInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMp;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class AuthorizerRefreshTokenLoaderImpl  implements AuthorizerRefreshTokenLoader {
    /**
     * Volatile so the map created under the lock in set is visible to threads reading it in get
     * without locking.
     */
    private volatile Map<String,String> refreshTokenMap;
    @Resource
    private WechatMpMapper wechatMpMapper;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Override
    public String get(String appid) {
        String refreshToken = null;
        if (refreshTokenMap!=null && refreshTokenMap.get(appid)!=null){
            refreshToken = refreshTokenMap.get(appid);
        }else{
            refreshToken = stringRedisTemplate.opsForValue().get("opens:authorizer_appids:"+appid+":refresh_token");
        }
        // The database is queried only when both caches miss; with no matching row the result
        // stays null.
        if (refreshToken==null && wechatMpMapper != null) {
            WechatMp refreshTokenRecord = new WechatMp();
            refreshTokenRecord.setAppid(appid);
            List<WechatMp> mp = wechatMpMapper.select(refreshTokenRecord);
            refreshTokenRecord = (mp == null || mp.isEmpty()) ? null : mp.get(0);
            if (refreshTokenRecord != null) {
                refreshToken = refreshTokenRecord.getAuthorizerRefreshToken();
            }
        }
        return refreshToken;
    }

    @Override
    public void set(AuthorizationInfo info) {
        if (refreshTokenMap==null){
            synchronized (this) {
                // Checked again inside the lock so two concurrent first calls do not each create a
                // map and lose one's entry.
                if (refreshTokenMap==null){
                    refreshTokenMap= Collections.synchronizedMap(new HashMap<>(10));
                }
            }
        }
        String refreshToken = info.getAuthorizerRefreshToken();
        refreshTokenMap.put(info.getAuthorizerAppid(), refreshToken);

        // The key must match the pattern get reads.
        stringRedisTemplate.opsForValue().set("opens:authorizer_appids:"+info.getAuthorizerAppid()+":refresh_token",info.getAuthorizerRefreshToken());

    }
}

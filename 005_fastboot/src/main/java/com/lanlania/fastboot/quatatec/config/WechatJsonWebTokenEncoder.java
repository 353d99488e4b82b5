/*
 * Flattens a User into the claim map for a new JWT. It writes every field the decoder reads, plus
 * the authorities under roles.
 */
package com.lanlania.fastboot.quatatec.config;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenEncoder;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetails;

class WechatJsonWebTokenEncoder implements JsonWebTokenEncoder {
    private static final Logger log = LoggerFactory.getLogger(WechatJsonWebTokenEncoder.class);

    protected WechatJsonWebTokenEncoder() {
    }

    @Override
    public Map<String, Object> encode(UserDetails userDetails) {
        // The cast is unchecked, so any UserDetails that is not a quatatec User throws
        // ClassCastException.
        User user = (User) userDetails;
        Map<String, Object> claims = new HashMap<>();
        claims.put("openid", user.getOpenid());
        claims.put("userNo", user.getUserNo());
        claims.put("appid", user.getAppid());
        // The decoder never reads this claim back.
        claims.put("roles", user.getAuthorities());
        claims.put("unionid", user.getUnionid());
        claims.put("merchantId", user.getMerchantId());
        claims.put("brandId", user.getBrandId());
        // userId and sysStoreId may be null here. The decoder checks both for null before widening
        // them to long.
        claims.put("userId", user.getUserId());
        claims.put("sysStoreId", user.getSysStoreId());
        claims.put("offlineStoreId", user.getOfflineStoreId());
        claims.put("levelId", user.getLevelId());
        log.debug("WechatJsonWebTokenEncoder.设置进去的user:[{}]", JSON.toJSON(user));
        return claims;
    }
}

/*
 * Rebuilds a User from JWT claims, the reverse of WechatJsonWebTokenEncoder, and always grants it
 * the USER role. The class is package-private with a protected constructor, so instances are
 * created inside this package, as QuatatecWechatStartUpRunner does.
 */
package com.lanlania.fastboot.quatatec.config;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.QuatatecRole;
import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenDecoder;

import io.jsonwebtoken.Claims;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

class WechatJsonWebTokenDecoder implements JsonWebTokenDecoder {
    private static final Logger log = LoggerFactory.getLogger(WechatJsonWebTokenDecoder.class);

    protected WechatJsonWebTokenDecoder() {
    }

    @Override
    public UserDetails decode(Claims claims) {
        String openid = (String) claims.get("openid");
        String userNo = (String) claims.get("userNo");
        String appid = (String) claims.get("appid");
        String unionId = (String) claims.get("unionid");
        // Integer casts: a claim parsed as Long throws ClassCastException. userId and sysStoreId
        // below accept any Number and widen it, so Integer 42 becomes 42L.
        Integer merchantId = (Integer) claims.get("merchantId");
        Integer brandId = (Integer) claims.get("brandId");
        Number userId = (Number) claims.get("userId");
        Number sysStoreId = (Number) claims.get("sysStoreId");
        Integer levelId = (Integer) claims.get("levelId");
        User user = new User();
        user.setOpenid(openid);
        user.setUserNo(userNo);
        user.setAppid(appid);
        user.setUnionid(unionId);
        user.setMerchantId(merchantId);
        user.setBrandId(brandId);
        user.setLevelId(levelId);
        // Logged before offlineStoreId, userId and sysStoreId are applied. The debug line below
        // adds only offlineStoreId.
        log.info("WechatJsonWebTokenDecoder.处理完成的user:[{}]", JSON.toJSON(user));
        // A missing or null claim leaves offlineStoreId at the User default instead of setting it.
        if (claims.containsKey("offlineStoreId") && claims.get("offlineStoreId") != null) {
            user.setOfflineStoreId((String) claims.get("offlineStoreId"));
        }
        log.debug("WechatJsonWebTokenDecoder.处理完成的user:[{}]", JSON.toJSON(user));
        if (userId != null) {
            user.setUserId(userId.longValue());
        }
        if (sysStoreId != null) {
            user.setSysStoreId(sysStoreId.longValue());
        }
        // Roles written by the encoder are not read; the authority list is rebuilt with USER
        // alone.
        List<GrantedAuthority> authorities = new ArrayList<>();
        authorities.add((GrantedAuthority & Serializable) QuatatecRole.USER::role);
        user.setAuthorities(authorities);
        return user;
    }
}

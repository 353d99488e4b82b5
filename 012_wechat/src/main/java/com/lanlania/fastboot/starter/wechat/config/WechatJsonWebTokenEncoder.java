/*
 * Turns an authenticated WeChat user into the JWT claim map: id, openid, appid, mpid and an issue
 * time. WechatJsonWebTokenDecoder reads these same keys back.
 */
package com.lanlania.fastboot.starter.wechat.config;

import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenEncoder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.hao0.wechat.model.base.WechatUser;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * 微信 jwt token 编码
 */
@Component
public class WechatJsonWebTokenEncoder implements JsonWebTokenEncoder {

    @Override
    public Map<String, Object> encode(UserDetails userDetails) {
        // Precondition: the principal must be a WechatUser, or this cast throws
        // ClassCastException.
        WechatUser wechatUser = (WechatUser) userDetails;
        Map<String, Object> claims = new HashMap<>();
        claims.put("id", wechatUser.getId());
        claims.put("openid", wechatUser.getOpenid());
        // A new Date on each call, so two tokens for the same user differ in this claim.
        claims.put("createdAt", new Date());
        claims.put("appid", wechatUser.getAppid());
        claims.put("mpid", wechatUser.getMpid());
        return claims;
    }
}

/*
 * Rebuilds a SecurityWechatUser from the openid, id, mpid and appid claims written by
 * WechatJsonWebTokenEncoder. The createdAt claim is ignored.
 */
package com.lanlania.fastboot.starter.wechat.config;

import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenDecoder;
import com.lanlania.fastboot.starter.wechat.entity.SecurityWechatUser;

import io.jsonwebtoken.Claims;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * 微信用户信息解码
 */
public class WechatJsonWebTokenDecoder implements JsonWebTokenDecoder {

    @Override
    public UserDetails decode(Claims claims) {
        String username = (String) claims.get("openid");
        // The casts expect id and mpid to come back as Integer and the other claims as String; any
        // other runtime type throws ClassCastException.
        Integer id = (Integer) claims.get("id");
        Integer mpid = (Integer) claims.get("mpid");
        String appid = (String) claims.get("appid");
        SecurityWechatUser wechatUser = new SecurityWechatUser();
        wechatUser.setId(id);
        wechatUser.setMpid(mpid);
        wechatUser.setOpenid(username);
        wechatUser.setAppid(appid);
        return wechatUser;
    }
}

/*
 * Turns a UserDetails into the username and roles claims that UserJsonWebTokenDecoder reads back.
 */
package com.lanlania.fastboot.starter.security.interfaces.impl;

import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenEncoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 默认编码：用户名与角色
 */
public class UserJsonWebTokenEncoder implements JsonWebTokenEncoder {

    @Override
    public Map<String, Object> encode(UserDetails userDetails) {
        // Each authority contributes its getAuthority string, for example ROLE_WECHAT_USER. Null
        // authorities give a null roles claim, which the decoder treats as no roles.
        List<String> roles = userDetails.getAuthorities() == null ? null
                : userDetails.getAuthorities().stream().map(GrantedAuthority::getAuthority).collect(Collectors.toList());
        Map<String, Object> claims = new HashMap<>();
        claims.put("username", userDetails.getUsername());
        claims.put("roles", roles);
        return claims;
    }
}

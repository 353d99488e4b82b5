/*
 * Rebuilds a Spring User from the username and roles claims that UserJsonWebTokenEncoder writes.
 * JsonWebTokenHandler calls it only after the signature has been verified.
 */
package com.lanlania.fastboot.starter.security.interfaces.impl;

import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenDecoder;

import io.jsonwebtoken.Claims;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 默认解码：还原 UserJsonWebTokenEncoder 写入的用户名与角色
 */
public class UserJsonWebTokenDecoder implements JsonWebTokenDecoder {

    @Override
    public UserDetails decode(Claims claims) {
        String username = (String) claims.get("username");
        // Returning null makes the handler reject the token.
        if (username == null) {
            return null;
        }
        List<GrantedAuthority> authorities = new ArrayList<>();
        Object roles = claims.get("roles");
        // After the JSON round trip the roles claim arrives as a collection. A missing or null
        // claim leaves the user with no authorities.
        if (roles instanceof Collection) {
            for (Object role : (Collection<?>) roles) {
                authorities.add(new SimpleGrantedAuthority(String.valueOf(role)));
            }
        }
        // The password is empty because User rejects null, and it is the token, not a password,
        // that has been checked.
        return new User(username, "", authorities);
    }
}

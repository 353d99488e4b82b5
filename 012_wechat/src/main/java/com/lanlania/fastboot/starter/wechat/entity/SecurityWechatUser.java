/*
 * Extends WechatUser so that a WeChat profile can act as a Spring Security principal. With the
 * default encoder, its openid becomes the token's username claim and its single role becomes the
 * roles claim.
 */
package com.lanlania.fastboot.starter.wechat.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;

import me.hao0.wechat.model.base.WechatUser;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 由 token 认证的微信用户：用户名为 openid，角色为 ROLE_WECHAT_USER
 */
public class SecurityWechatUser extends WechatUser implements UserDetails {

    private static final long serialVersionUID = 1L;

    private static final String ROLE_WECHAT_USER = "ROLE_WECHAT_USER";

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Builds a fresh one-element list on each call.
        return AuthorityUtils.createAuthorityList(ROLE_WECHAT_USER);
    }

    /**
     * Jackson leaves this always-null password out of serialized output.
     */
    @JsonIgnore
    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getUsername() {
        return getOpenid();
    }

    /**
     * All four status methods return true, so account status checks never reject this user.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

/*
 * Holder bound to the lanlania.security.jwt.* properties; JsonWebTokenHandler reads it on every
 * sign and parse. Each field keeps its default until a property overrides it.
 */
package com.lanlania.fastboot.starter.security;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 用户 token 设置（lanlania.security.jwt.*）
 */
@Component
@ConfigurationProperties(prefix = "lanlania.security.jwt")
public class JsonWebToken {

    /**
     * 携带 token 的请求头，为空时用 Authorization
     */
    private String header;

    /**
     * 签名密钥（HS512）
     */
    private String secret;

    /**
     * 有效期，秒
     */
    private Long expiration = 7L * 24 * 3600;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public Long getExpiration() {
        return expiration;
    }

    /**
     * Null is accepted here; JsonWebTokenHandler then falls back to 604800 seconds, the same seven
     * days as the field default.
     */
    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }
}

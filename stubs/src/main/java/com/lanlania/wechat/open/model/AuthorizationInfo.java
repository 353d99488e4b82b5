package com.lanlania.wechat.open.model;

import lombok.Data;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) authorization of an
 * authorizer appid: its access and refresh tokens and their lifetime.
 */
@Data
public class AuthorizationInfo {

    private String authorizerAppid;

    private String authorizerAccessToken;

    private String authorizerRefreshToken;

    /**
     * Lifetime of the access token in seconds.
     */
    private Integer expiresIn;

    /**
     * Moment the access token expires, in epoch milliseconds.
     */
    private Long expiredAt;
}

/*
 * Signs and verifies HS512 tokens. A pluggable encoder produces the claims, and a pluggable
 * decoder turns them back into a UserDetails. The key and lifetime are read from JsonWebToken on
 * every call. Collaborators arrive through setters: the encoder must be set before generateToken
 * and the decoder before getUserDetails, while the replay definiens and detector are optional
 * hooks.
 */
package com.lanlania.fastboot.starter.security;

import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenDecoder;
import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenEncoder;
import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenReplayAttacksDefiniens;
import com.lanlania.fastboot.starter.security.interfaces.JsonWebTokenReplayAttacksDetector;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 用户 token 的签发与解析：声明由编码器生成、由解码器还原为用户，签发后交给 definiens 登记，
 * 解析后交给 detector 检查（可拒绝重放的旧 token）
 */
public class JsonWebTokenHandler {

    private JsonWebToken jsonWebToken;

    private JsonWebTokenDecoder jsonWebTokenDecoder;

    private JsonWebTokenEncoder jsonWebTokenEncoder;

    private JsonWebTokenReplayAttacksDetector jsonWebTokenReplayAttacksDetector;

    private JsonWebTokenReplayAttacksDefiniens jsonWebTokenReplayAttacksDefiniens;

    /**
     * 为用户签发 token
     */
    public String generateToken(UserDetails userDetails) {
        // The encoder's claims are copied into a map owned here. setClaims must come before
        // setSubject, setIssuedAt and setExpiration because it replaces the whole claim set.
        Map<String, Object> claims = new HashMap<>(jsonWebTokenEncoder.encode(userDetails));
        // Example: with the default 604800-second lifetime, exp is iat plus 604,800,000 ms.
        Date now = new Date();
        String token = Jwts.builder()
                .setClaims(claims)
                .setSubject(userDetails.getUsername())
                .setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + expirationSeconds() * 1000))
                .signWith(SignatureAlgorithm.HS512, secret())
                .compact();
        // The definiens receives the finished token, so it registers exactly the string the client
        // will send back.
        if (jsonWebTokenReplayAttacksDefiniens != null) {
            jsonWebTokenReplayAttacksDefiniens.define(userDetails, token);
        }
        return token;
    }

    /**
     * 从 token 还原用户；签名不符、过期或被拒绝时抛出 AuthenticationException
     */
    public UserDetails getUserDetails(String token) throws AuthenticationException {
        Claims claims;
        try {
            // Signature and expiry are both checked here. JwtException covers bad signatures,
            // malformed input and expired tokens, and IllegalArgumentException covers a null or
            // empty token; all of them become BadCredentialsException.
            claims = Jwts.parser().setSigningKey(secret()).parseClaimsJws(token).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            throw new BadCredentialsException("无效的token", e);
        }
        // A null result, for example when the username claim is absent, is treated like an invalid
        // token.
        UserDetails userDetails = jsonWebTokenDecoder.decode(claims);
        if (userDetails == null) {
            throw new BadCredentialsException("无效的token");
        }
        // The detector runs only after signature checking and decoding succeed, and anything it
        // throws reaches the caller unchanged.
        if (jsonWebTokenReplayAttacksDetector != null) {
            jsonWebTokenReplayAttacksDetector.detect(token, userDetails);
        }
        return userDetails;
    }

    private byte[] secret() {
        // Because this check runs on every call, a missing secret shows up on the first sign or
        // parse rather than at startup.
        if (jsonWebToken == null || jsonWebToken.getSecret() == null || jsonWebToken.getSecret().isEmpty()) {
            throw new IllegalStateException("lanlania.security.jwt.secret is not set");
        }
        // Signing and verifying use the same UTF-8 bytes, so changing the secret invalidates every
        // token already issued.
        return jsonWebToken.getSecret().getBytes(StandardCharsets.UTF_8);
    }

    private long expirationSeconds() {
        // Falls back to seven days when no JsonWebToken is set or its expiration is null.
        return jsonWebToken == null || jsonWebToken.getExpiration() == null ? 7L * 24 * 3600 : jsonWebToken.getExpiration();
    }

    public void setJsonWebToken(JsonWebToken jsonWebToken) {
        this.jsonWebToken = jsonWebToken;
    }

    public void setJsonWebTokenDecoder(JsonWebTokenDecoder jsonWebTokenDecoder) {
        this.jsonWebTokenDecoder = jsonWebTokenDecoder;
    }

    public void setJsonWebTokenEncoder(JsonWebTokenEncoder jsonWebTokenEncoder) {
        this.jsonWebTokenEncoder = jsonWebTokenEncoder;
    }

    public void setJsonWebTokenReplayAttacksDetector(JsonWebTokenReplayAttacksDetector jsonWebTokenReplayAttacksDetector) {
        this.jsonWebTokenReplayAttacksDetector = jsonWebTokenReplayAttacksDetector;
    }

    public void setJsonWebTokenReplayAttacksDefiniens(JsonWebTokenReplayAttacksDefiniens jsonWebTokenReplayAttacksDefiniens) {
        this.jsonWebTokenReplayAttacksDefiniens = jsonWebTokenReplayAttacksDefiniens;
    }
}

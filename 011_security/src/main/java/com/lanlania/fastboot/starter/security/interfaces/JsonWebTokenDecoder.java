/*
 * Rebuilds a Spring Security user from the claims parsed out of a token.
 */
package com.lanlania.fastboot.starter.security.interfaces;

import io.jsonwebtoken.Claims;

import org.springframework.security.core.userdetails.UserDetails;

public interface JsonWebTokenDecoder {
    UserDetails decode(Claims claims);
}

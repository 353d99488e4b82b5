/*
 * Callback that checks a token against its user, signalling rejection by throwing
 * AuthenticationException; a normal return means it does not reject.
 */
package com.lanlania.fastboot.starter.security.interfaces;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

@FunctionalInterface
public interface JsonWebTokenReplayAttacksDetector {
    void detect(String jwt, UserDetails userDetailsImplEntity) throws AuthenticationException;
}

/*
 * Callback that receives a user and the token issued for them; it returns nothing.
 */
package com.lanlania.fastboot.starter.security.interfaces;

import org.springframework.security.core.userdetails.UserDetails;

@FunctionalInterface
public interface JsonWebTokenReplayAttacksDefiniens {
    void define(UserDetails userDetailsImplEntity, String jwt);
}

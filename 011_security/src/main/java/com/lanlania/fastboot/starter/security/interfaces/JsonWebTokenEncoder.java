/*
 * Turns a user into a claim map to be written into a token.
 */
package com.lanlania.fastboot.starter.security.interfaces;

import java.util.Map;

import org.springframework.security.core.userdetails.UserDetails;

public interface JsonWebTokenEncoder {
    Map<String, Object> encode(UserDetails userDetails);
}

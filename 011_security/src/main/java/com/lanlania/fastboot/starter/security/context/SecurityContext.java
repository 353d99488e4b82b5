/*
 * Reads the authenticated principal of the current thread from SecurityContextHolder and returns
 * it typed as the UserDetails subtype the caller chooses.
 */
package com.lanlania.fastboot.starter.security.context;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 当前请求的已认证用户
 */
public class SecurityContext {

    private SecurityContext() {
    }

    /**
     * 由 token 认证的用户；未认证时为 null
     */
    @SuppressWarnings("unchecked")
    public static <T extends UserDetails> T getUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // A String principal, such as Spring's anonymous one, also yields null.
        if (authentication == null || !(authentication.getPrincipal() instanceof UserDetails)) {
            return null;
        }
        // The cast is unchecked, so choosing the wrong T fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) authentication.getPrincipal();
    }
}

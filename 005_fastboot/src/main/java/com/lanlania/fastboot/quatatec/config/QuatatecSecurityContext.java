package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

public class QuatatecSecurityContext {
    /**
     * Throws ClassCastException if the current principal is not a quatatec User.
     */
    public static User getUser() {
        return (User) SecurityContext.getUser();
    }
}

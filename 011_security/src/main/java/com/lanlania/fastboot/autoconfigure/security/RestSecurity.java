/*
 * Binds credentials under lanlania.security.rest for basic authentication on outgoing calls.
 * global stays null unless lanlania.security.rest.global is set, so callers must check it before
 * they read the nested username and password.
 */
package com.lanlania.fastboot.autoconfigure.security;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 调用其他服务时的 http basic 认证（lanlania.security.rest.*）；未设 global 时不加认证
 */
@Component
@ConfigurationProperties(prefix = "lanlania.security.rest")
public class RestSecurity {

    /**
     * 所有请求共用的用户名与密码
     */
    private Credential global;

    public Credential getGlobal() {
        return global;
    }

    public void setGlobal(Credential global) {
        this.global = global;
    }

    /**
     * Username and password pair bound from the nested global.username and global.password keys.
     * Either one may be null on its own.
     */
    public static class Credential {

        private String username;

        private String password;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}

package com.lanlania;

import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.util.Date;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * Test routes: a date request parameter as the program binds it, the user that the JWT filter
 * authenticated for the request, and the basic auth header a request came with.
 */
@RestController
class ProbeController {

    @GetMapping("/probe/date")
    public Long date(Date date) {
        return date == null ? null : date.getTime();
    }

    @GetMapping("/probe/user")
    public String user() {
        UserDetails user = SecurityContext.getUser();
        return user == null ? "" : user.getUsername();
    }

    @GetMapping("/probe/basic-auth")
    public String basicAuth(@RequestHeader(value = "Authorization", required = false) String authorization) {
        return authorization == null ? "" : authorization;
    }
}

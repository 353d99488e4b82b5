/*
 * Takes the token from a request header and feeds it into Spring Security's pre-authenticated
 * flow. It also builds a QuatatecJsonWebTokenHandler that holds the token settings and the user
 * decoder and encoder. The header name comes from the JsonWebToken settings when one is given;
 * otherwise it is Authorization. Spring runs the constructor first, then injects the
 * AuthenticationManager through the setter.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.starter.security.JsonWebToken;
import com.lanlania.fastboot.starter.security.interfaces.impl.UserJsonWebTokenDecoder;
import com.lanlania.fastboot.starter.security.interfaces.impl.UserJsonWebTokenEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.web.authentication.preauth.RequestHeaderAuthenticationFilter;

public class QuatatecJwtAuthenticationFilter extends RequestHeaderAuthenticationFilter {

    /**
     * 传token默认请求头名字
     */
    public static final String DEFAULT_HEADER = "Authorization";

    private AuthenticationManager authenticationManager;

    private QuatatecJsonWebTokenHandler jsonWebTokenHandler;

    public QuatatecJsonWebTokenHandler getJsonWebTokenHandler() {
        return jsonWebTokenHandler;
    }

    @Autowired
    public QuatatecJwtAuthenticationFilter(JsonWebToken jsonWebToken) {
        QuatatecJsonWebTokenHandler jsonWebTokenHandler = new QuatatecJsonWebTokenHandler();
        // A request without the header goes on unauthenticated instead of raising an exception.
        this.setExceptionIfHeaderMissing(false);

        String queryHeader = DEFAULT_HEADER;
        if (jsonWebToken != null && jsonWebToken.getHeader() != null) {
            queryHeader = jsonWebToken.getHeader();
        }
        this.setPrincipalRequestHeader(queryHeader);
        jsonWebTokenHandler.setJsonWebToken(jsonWebToken);
        jsonWebTokenHandler.setJsonWebTokenDecoder(new UserJsonWebTokenDecoder());

        jsonWebTokenHandler.setJsonWebTokenEncoder(new UserJsonWebTokenEncoder());

        // Both replay hooks are empty lambdas: no token is stored when issued and none is compared
        // when used.
        jsonWebTokenHandler.setJsonWebTokenReplayAttacksDetector((token, userDetails) -> {
        });
        jsonWebTokenHandler.setJsonWebTokenReplayAttacksDefiniens((userDetails, token) -> {
        });
        this.jsonWebTokenHandler = jsonWebTokenHandler;
    }

    @Override
    @Autowired
    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
        super.setAuthenticationManager(authenticationManager);
    }

}

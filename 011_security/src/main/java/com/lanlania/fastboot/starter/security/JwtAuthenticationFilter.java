/*
 * Spring component filter that takes the request principal from an HTTP header and sets up a
 * JsonWebTokenHandler for token work. The constructor picks the header name from the injected
 * JsonWebToken settings, falling back to Authorization. It wires the handler with the user encoder
 * and decoder. Spring then injects the AuthenticationManager through the setter, which this class
 * also keeps for its own getter.
 */
package com.lanlania.fastboot.starter.security;

import com.lanlania.fastboot.starter.security.interfaces.impl.UserJsonWebTokenDecoder;
import com.lanlania.fastboot.starter.security.interfaces.impl.UserJsonWebTokenEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.web.authentication.preauth.RequestHeaderAuthenticationFilter;
import org.springframework.stereotype.Component;

@Component
public final class JwtAuthenticationFilter extends RequestHeaderAuthenticationFilter {

	/**
	 * Built once in the constructor and never replaced; other code reaches it only through the
	 * getter.
	 */
	private JsonWebTokenHandler jsonWebTokenHandler;

	public JsonWebTokenHandler getJsonWebTokenHandler() {
		return jsonWebTokenHandler;
	}

	public static final String DEFAULT_HEADER = "Authorization";

	@Autowired
	public JwtAuthenticationFilter(JsonWebToken jsonWebToken) {
		// Configured fully as a local before being stored, so the field is only set once every
		// collaborator is in place.
		final JsonWebTokenHandler jsonWebTokenHandler = new JsonWebTokenHandler();
		// A request without the header is passed on unauthenticated instead of failing
		setExceptionIfHeaderMissing(false);
		// With no settings object or a null header name, the filter reads Authorization; a
		// configured name such as X-Token replaces it.
		String queryHeader = DEFAULT_HEADER;
		if (jsonWebToken != null && jsonWebToken.getHeader() != null) {
			queryHeader = jsonWebToken.getHeader();
		}
		setPrincipalRequestHeader(queryHeader);
		// The settings object is handed over as given, even when null.
		jsonWebTokenHandler.setJsonWebToken(jsonWebToken);
		jsonWebTokenHandler.setJsonWebTokenDecoder(new UserJsonWebTokenDecoder());
		jsonWebTokenHandler.setJsonWebTokenEncoder(new UserJsonWebTokenEncoder());
		jsonWebTokenHandler.setJsonWebTokenReplayAttacksDetector((token, userDetails) -> {
		});
		jsonWebTokenHandler.setJsonWebTokenReplayAttacksDefiniens((userDetails, token) -> {
		});
		this.jsonWebTokenHandler = jsonWebTokenHandler;
	}

	/**
	 * Held here as well as in the superclass so getAuthenticationManager can return it.
	 */
	private AuthenticationManager authenticationManager;

	@Override
	@Autowired
	public void setAuthenticationManager(AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
		super.setAuthenticationManager(authenticationManager);
	}

	public AuthenticationManager getAuthenticationManager() {
		return authenticationManager;
	}
}

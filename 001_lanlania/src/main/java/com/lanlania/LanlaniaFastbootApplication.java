/*
 * Starts the Spring Boot application and provides the RestTemplate bean for injection elsewhere.
 * The template is built when the context starts, after the RestSecurity field is injected. When
 * that field has a global entry, its username and password are sent as HTTP Basic credentials on
 * the template's requests.
 */
package com.lanlania;

import com.lanlania.fastboot.autoconfigure.security.RestSecurity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.support.BasicAuthorizationInterceptor;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class LanlaniaFastbootApplication {

	@Resource
	private RestSecurity restSecurity;

	public static void main(String[] args) {
		SpringApplication.run(LanlaniaFastbootApplication.class, args);
	}

	@Bean
	public RestTemplate restTemplate() {
		RestTemplate restTemplate = new RestTemplate();
		//restTemplate的接口调用时，添加http basic auth鉴权认证功能
		if(restSecurity != null && restSecurity.getGlobal() != null) {
			// Adding to the list this getter returns registers the interceptor on this template.
			List<ClientHttpRequestInterceptor> interceptors =  restTemplate.getInterceptors();
			interceptors.add(new BasicAuthorizationInterceptor(restSecurity.getGlobal().getUsername(), restSecurity.getGlobal().getPassword()));
		}
		return restTemplate;
	}

}

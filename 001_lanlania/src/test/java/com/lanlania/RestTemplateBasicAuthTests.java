package com.lanlania;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.client.RestTemplate;

/**
 * With RestSecurity's global credentials set, the program's RestTemplate sends them as basic auth.
 */
@SpringBootTest(properties = {
        "lanlania.security.rest.global.username=svc-user",
        "lanlania.security.rest.global.password=svc-pass"})
class RestTemplateBasicAuthTests {

    private static FakeWechatServer server;

    @Autowired
    private RestTemplate restTemplate;

    @BeforeAll
    static void start() throws Exception {
        server = new FakeWechatServer();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void restTemplateSendsTheGlobalCredentials() {
        String auth = restTemplate.getForObject("http://127.0.0.1:" + server.port() + "/echo-auth", String.class);
        assertThat(auth).isEqualTo("Basic " + Base64.getEncoder().encodeToString("svc-user:svc-pass".getBytes(StandardCharsets.UTF_8)));
    }
}

package com.lanlania;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;
import com.lanlania.fastboot.starter.wechat.entity.SecurityWechatUser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * Program 001 started against MariaDB (db mall, schema loaded) and Redis, with WeChat's hosts answered
 * by a local fake.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LanlaniaFastbootApplicationTests {

    private static FakeWechatServer wechat;

    private static Path folder;

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private JwtAuthenticationFilter jwtAuthenticationFilter;

    @BeforeAll
    static void startFake() throws Exception {
        wechat = new FakeWechatServer();
    }

    @AfterAll
    static void stopFake() {
        wechat.stop();
    }

    @DynamicPropertySource
    static void folders(DynamicPropertyRegistry registry) throws Exception {
        folder = Files.createTempDirectory("fastboot-app-files");
        registry.add("lanlania.folder.folders.file-path-test", folder::toString);
    }

    /**
     * A new account row; what Redis may still cache under its id from an earlier database is dropped
     */
    private int insertMp(String appid, String authScope) {
        int id = new SimpleJdbcInsert(jdbcTemplate).withTableName("wechat_mp").usingGeneratedKeyColumns("id")
                .usingColumns("appid", "appsecret", "auth_scope")
                .executeAndReturnKey(mapOf("appid", appid, "appsecret", "secret-" + appid, "auth_scope", authScope)).intValue();
        redis.delete("mps:" + id);
        redis.delete(redis.keys("qy:" + id + ":*"));
        return id;
    }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> map = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    void restTemplateSendsNoBasicAuthWithoutGlobalCredentials() {
        String auth = restTemplate.getForObject("http://127.0.0.1:" + wechat.port() + "/echo-auth", String.class);
        assertThat(auth).isNull();
    }

    @Test
    void dateParameterBindsThroughDateConvert() throws Exception {
        Long time = http.getForObject("/probe/date?date=2024-05-06 07:08:09", Long.class);
        assertThat(time).isEqualTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09").getTime());
    }

    @Test
    void mpTokenSavesTheUserAndTheFilterAcceptsTheToken() {
        int mpid = insertMp("wx" + UUID.randomUUID().toString().substring(0, 12), "snsapi_userinfo");
        String code = UUID.randomUUID().toString().replace("-", "");

        JSONObject answer = JSON.parseObject(http.getForObject("/core/mp/token?code=" + code + "&mpid=" + mpid, String.class));

        JSONObject user = answer.getJSONObject("wechatUser");
        assertThat(user.getString("openid")).isEqualTo("o-" + code);
        Map<String, Object> row = jdbcTemplate.queryForMap("select * from wechat_user where id = ?", user.getInteger("id"));
        assertThat(row.get("openid")).isEqualTo("o-" + code);
        assertThat(row.get("mpid")).isEqualTo(mpid);
        assertThat(row.get("nickname")).isEqualTo("nick-o-" + code);

        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", answer.getString("token"));
        String username = http.exchange("/probe/user", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        assertThat(username).isEqualTo("o-" + code);
    }

    @Test
    void aTokenWhosePayloadWasAlteredIsNotAccepted() {
        SecurityWechatUser user = new SecurityWechatUser();
        user.setId(1);
        user.setMpid(1);
        user.setAppid("wx-a");
        user.setOpenid("o-alice");
        String[] parts = jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user).split("\\.");
        Base64.Decoder decoder = Base64.getUrlDecoder();
        String payload = new String(decoder.decode(parts[1]), StandardCharsets.UTF_8).replace("o-alice", "o-mallory");
        String altered = parts[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "." + parts[2];

        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", altered);
        assertThat(http.exchange("/probe/user", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody()).isNull();
    }

    @Test
    void jssdkAnswersASignedConfig() throws Exception {
        String appid = "wx" + UUID.randomUUID().toString().substring(0, 12);
        int mpid = insertMp(appid, "snsapi_base");
        String url = "http://shop.example/page?id=1";

        JSONObject config = JSON.parseObject(http.getForObject("/core/jssdk?mpid={mpid}&url={url}", String.class, mpid, url));

        assertThat(config.getString("appId")).isEqualTo(appid);
        String plain = "jsapi_ticket=ticket-token-" + appid + "&noncestr=" + config.getString("nonStr")
                + "&timestamp=" + config.getLong("timestamp") + "&url=" + url;
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(plain.getBytes(StandardCharsets.UTF_8))) {
            sha1.append(String.format("%02x", b));
        }
        assertThat(config.getString("signature")).isEqualTo(sha1.toString());
    }

    @Test
    void fileNameStoresWeComMediaUnderTheModuleFolder() throws Exception {
        String corpid = "ww" + UUID.randomUUID().toString().substring(0, 12);
        int mpid = insertMp(corpid, null);

        JSONObject answer = JSON.parseObject(http.getForObject(
                "/core/file-name?mpid=" + mpid + "&agentId=1000002&moduleName=test&serverId=m1&serverId=m2", String.class));

        JSONArray names = answer.getJSONObject("data").getJSONArray("fileNames");
        assertThat(names).hasSize(2);
        assertThat(names.getString(0)).endsWith(".jpg");
        assertThat(new String(Files.readAllBytes(Paths.get(folder.toString(), names.getString(0))), StandardCharsets.UTF_8))
                .isEqualTo("media:m1:qy-" + corpid);
        assertThat(new String(Files.readAllBytes(Paths.get(folder.toString(), names.getString(1))), StandardCharsets.UTF_8))
                .isEqualTo("media:m2:qy-" + corpid);
    }

    @Test
    void aRequestWithoutItsRequiredParameterGetsTheErrorAnswer() {
        JSONObject answer = JSON.parseObject(http.getForObject("/core/mp/token?mpid=1", String.class));
        assertThat(answer.getInteger("code")).isEqualTo(400);
        assertThat(answer.getString("msg")).isEqualTo("code is null");
    }
}

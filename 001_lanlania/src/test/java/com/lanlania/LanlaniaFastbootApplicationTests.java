/*
 * Starts the whole application on a random port against a real database and Redis, then drives it
 * over HTTP and checks both the JSON answers and the rows and files left behind. account() inserts
 * wechat_mp rows with appids unique to the run and drops their Redis entries. get() calls a route
 * and parses the body. cleanUp() removes each user, account and cached key in the 983000-983099
 * range after every test. The tests cover the RestTemplate bean's basic auth, date binding, the mp
 * token route with the JWT filter, JS-SDK signatures recomputed from tickets fetched
 * independently, WeCom media saved to the module folder, and the routes' error answers.
 */
package com.lanlania;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.kevinsawicki.http.HttpRequest;
import com.lanlania.fastboot.autoconfigure.security.RestSecurity;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;
import com.lanlania.fastboot.starter.wechat.entity.SecurityWechatUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import me.hao0.wechat.core.WechatBuilder;
import me.hao0.wechat.model.js.TicketType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Program 001 against MariaDB, Redis and the stand-in server (WeChat and WeCom), as it runs. Test data:
 * accounts (wechat_mp) 983000-983099 and the account the settings name for WeCom (active-mpid).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LanlaniaFastbootApplicationTests {

    /** appids unique to this run: WeChat keeps tokens and tickets per app */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    @Autowired
    private TestRestTemplate http;
    /**
     * The context's own RestTemplate bean; the basic-auth test expects it to send no Authorization
     * header here.
     */
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private JwtAuthenticationFilter jwtAuthenticationFilter;
    @Autowired
    private WechatProperties wechatProperties;
    /**
     * Upload folder configured for module "default"; the file-name test resolves the returned
     * names against it.
     */
    @Value("${lanlania.folder.folders.file-path-default}")
    private String defaultFolder;
    /**
     * Port picked by RANDOM_PORT; the plain RestTemplate has no base URL, so the basic-auth test
     * builds an absolute URL from it.
     */
    @LocalServerPort
    private int port;

    /** a WeChat official account (scope given) or a WeCom corp (scope null); what Redis cached under its id is dropped */
    private String account(int id, String scope) {
        // ww marks a WeCom corp and wx an official account. For id 983001 with scope snsapi_base
        // the appid is "wx983001" followed by RUN, so it is new in every run.
        String appid = (scope == null ? "ww" : "wx") + id + RUN;
        // The secret is derived from the appid, so a test can rebuild it, as the jssdk test does
        // when it fetches the account's ticket itself.
        jdbc.update("insert into wechat_mp(id, appid, appsecret, auth_scope) values (?, ?, ?, ?)", id, appid, "secret-" + appid, scope);
        // Drops whatever the application cached for this id, so it reads the fresh row and not one
        // from an earlier run.
        redis.delete("mps:" + id);
        // keys() finds every qy:{id}:* entry and delete removes them all in one call.
        redis.delete(redis.keys("qy:" + id + ":*"));
        return appid;
    }

    @AfterEach
    void cleanUp() {
        // Users go before accounts, and both ranges match the ids the tests use, so rows are
        // removed even after a failed test.
        jdbc.update("delete from wechat_user where mpid between 983000 and 983099");
        jdbc.update("delete from wechat_mp where id between 983000 and 983099");
        redis.delete(redis.keys("mps:983*"));
        redis.delete(redis.keys("qy:983*"));
    }

    /**
     * values fill {url}-style URI variables, so a value with ? or = stays inside one parameter.
     * Error answers are parsed the same way, so tests can read code and msg.
     */
    private JSONObject get(String path, Object... values) {
        return JSON.parseObject(http.getForObject(path, String.class, values));
    }

    /**
     * Hex SHA-1 of the UTF-8 bytes with two lowercase digits per byte, so byte 0x0a becomes "0a"
     * and the 20-byte digest gives 40 characters.
     */
    private static String sha1(String plain) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(plain.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Rebuilds the JS-SDK sign string in the fixed key order jsapi_ticket, noncestr, timestamp,
     * url, reading the nonce and timestamp from the config the server answered. A match shows the
     * server signed with exactly that ticket.
     */
    private static String signature(String ticket, JSONObject config, String url) throws Exception {
        return sha1("jsapi_ticket=" + ticket + "&noncestr=" + config.getString("nonceStr") + "&timestamp=" + config.getLong("timestamp") + "&url=" + url);
    }

    @Test
    void restTemplateSendsBasicAuthOnlyWithGlobalCredentials() {
        // The probe echoes the Authorization header, or an empty body when there is none; that
        // empty body reads back as null.
        String probe = "http://127.0.0.1:" + port + "/probe/basic-auth";
        assertThat(restTemplate.getForObject(probe, String.class)).isNull();

        RestSecurity.Credential credential = new RestSecurity.Credential();
        credential.setUsername("svc-user");
        credential.setPassword("svc-pass");
        RestSecurity restSecurity = new RestSecurity();
        restSecurity.setGlobal(credential);
        // A separate application instance gets restSecurity through reflection, so restTemplate()
        // builds a second client with the global credential and the context's bean is left
        // untouched.
        LanlaniaFastbootApplication application = new LanlaniaFastbootApplication();
        ReflectionTestUtils.setField(application, "restSecurity", restSecurity);
        // Standard Basic scheme: Base64 of "svc-user:svc-pass" after "Basic ".
        assertThat(application.restTemplate().getForObject(probe, String.class))
                .isEqualTo("Basic " + Base64.getEncoder().encodeToString("svc-user:svc-pass".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void dateParametersBindThroughDateConvert() throws Exception {
        // The expected millis come from the same yyyy-MM-dd HH:mm pattern parsed in this JVM's
        // default time zone.
        assertThat(http.getForObject("/probe/date?date=2024-05-06 07:08", Long.class))
                .isEqualTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-06 07:08").getTime());
        // Month 13 and day 45 must be refused, not rolled over. The refusal comes back as JSON
        // with code 400 and the parameter name in msg.
        JSONObject bad = get("/probe/date?date=2024-13-45");
        assertThat(bad.getIntValue("code")).isEqualTo(400);
        assertThat(bad.getString("msg")).isEqualTo("参数[date]格式不正确");
    }

    @Test
    void mpTokenSavesTheWechatUserAndTheFilterAcceptsItsToken() {
        account(983001, "snsapi_userinfo");

        JSONObject answer = get("/core/mp/token?code=u983001&mpid=983001");
        // The same code twice: the second answer must carry the same user id, so the user is
        // reused rather than duplicated.
        JSONObject again = get("/core/mp/token?code=u983001&mpid=983001");

        JSONObject user = answer.getJSONObject("wechatUser");
        // queryForMap throws on more than one row, so this also proves there is a single user row
        // for the account.
        Map<String, Object> row = jdbc.queryForMap("select * from wechat_user where mpid = 983001");
        assertThat(row).containsEntry("id", user.getInteger("id")).containsEntry("openid", user.getString("openid"))
                .containsEntry("unionid", user.getString("unionid")).containsEntry("nickname", user.getString("nickname"));
        assertThat(user.getString("openid")).isNotEmpty();
        assertThat(again.getJSONObject("wechatUser").getInteger("id")).isEqualTo(user.getInteger("id"));

        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", answer.getString("token"));
        // With the issued token the filter authenticates the request, and the probe answers the
        // username, which is the openid.
        assertThat(http.exchange("/probe/user", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody())
                .isEqualTo(user.getString("openid"));

        // A JWT is header.payload.signature. Swapping the openid in the decoded payload and
        // re-encoding it URL-safe without padding keeps the old signature, which then no longer
        // matches.
        String[] parts = answer.getString("token").split("\\.");
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8).replace(user.getString("openid"), "o-mallory");
        headers.set("Authorization", parts[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "." + parts[2]);
        // The filter must not authenticate the altered token, so the probe's empty answer reads as
        // null.
        assertThat(http.exchange("/probe/user", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody()).isNull();
    }

    @Test
    void jssdkSignsTheConfigWithTheTicketOfTheAccountOrOfTheWeComAgent() throws Exception {
        String appid = account(983002, "snsapi_base");
        // Passed as a URI variable so the ? and = inside it are encoded and not read as parameters
        // of the jssdk route.
        String url = "http://shop.example/page?id=1";

        JSONObject config = get("/core/jssdk?mpid=983002&url={url}", url);

        // Fetches the account's JSAPI ticket through the wechat library with the same appid and
        // secret; the signature must match one built from this ticket.
        String ticket = WechatBuilder.newBuilder(appid, "secret-" + appid).build().js().getTicket(TicketType.JSAPI).getTicket();
        assertThat(config.getString("appId")).isEqualTo(appid);
        assertThat(config.getString("signature")).isEqualTo(sha1("jsapi_ticket=" + ticket + "&noncestr=" + config.getString("nonStr")
                + "&timestamp=" + config.getLong("timestamp") + "&url=" + url));

        // WeCom signing uses the account named by the active-mpid setting. If no row with that id
        // exists, a temporary corp account is made for the call and removed right after it, Redis
        // entries included.
        Integer mpid = wechatProperties.getActiveMpid();
        boolean own = jdbc.queryForObject("select count(*) from wechat_mp where id = ?", Integer.class, mpid) == 0;
        if (own) {
            account(mpid, null);
        }
        // Its appid and appsecret serve as corpid and corpsecret when fetching the token directly.
        Map<String, Object> corp = jdbc.queryForMap("select appid, appsecret from wechat_mp where id = ?", mpid);
        JSONObject agent = get("/core/jssdk?agentId=1000002&url={url}", url);
        if (own) {
            jdbc.update("delete from wechat_mp where id = ?", mpid);
            redis.delete("mps:" + mpid);
            redis.delete(redis.keys("qy:" + mpid + ":*"));
        }
        // The corp ticket (get_jsapi_ticket) must sign config and the agent_config ticket must
        // sign agentConfig, both over the same URL.
        String token = JSON.parseObject(HttpRequest.get("https://qyapi.weixin.qq.com/cgi-bin/gettoken", true,
                "corpid", corp.get("appid"), "corpsecret", corp.get("appsecret")).body()).getString("access_token");
        String corpTicket = JSON.parseObject(HttpRequest.get("https://qyapi.weixin.qq.com/cgi-bin/get_jsapi_ticket", true,
                "access_token", token).body()).getString("ticket");
        String agentTicket = JSON.parseObject(HttpRequest.get("https://qyapi.weixin.qq.com/cgi-bin/ticket/get", true,
                "access_token", token, "type", "agent_config").body()).getString("ticket");
        assertThat(agent.getJSONObject("config").getString("signature")).isEqualTo(signature(corpTicket, agent.getJSONObject("config"), url));
        assertThat(agent.getJSONObject("agentConfig")).containsEntry("corpid", corp.get("appid")).containsEntry("agentid", 1000002);
        assertThat(agent.getJSONObject("agentConfig").getString("signature")).isEqualTo(signature(agentTicket, agent.getJSONObject("agentConfig"), url));
    }

    @Test
    void fileNameStoresEachWeComMediumUnderTheModuleFolder() throws Exception {
        account(983003, null);

        // Three serverId values with the middle one empty; the answer keeps one name per position,
        // with null for the empty one.
        JSONObject answer = get("/core/file-name?mpid=983003&agentId=1000002&moduleName=default&serverId=m1&serverId=&serverId=m2");

        JSONArray names = answer.getJSONObject("data").getJSONArray("fileNames");
        assertThat(names).hasSize(3);
        assertThat(names.getString(1)).isNull();
        // Each name is relative to the default folder. Both files must decode as images and differ
        // in content, so each serverId got its own medium.
        File first = new File(defaultFolder, names.getString(0));
        File second = new File(defaultFolder, names.getString(2));
        try {
            assertThat(ImageIO.read(first)).isNotNull();
            assertThat(ImageIO.read(second)).isNotNull();
            assertThat(Files.readAllBytes(first.toPath())).isNotEqualTo(Files.readAllBytes(second.toPath()));
        } finally {
            // Runs in finally so the files go even when an assertion fails.
            Files.deleteIfExists(first.toPath());
            Files.deleteIfExists(second.toPath());
        }
    }

    @Test
    void wrongRequestsGetTheErrorAnswers() {
        account(983004, "snsapi_base");
        assertThat(get("/core/mp/token?mpid=983004")).containsEntry("code", 400).containsEntry("msg", "code is null");
        // 983099 lies in the test range but is never inserted, so the account is unknown and the
        // answer is 418.
        assertThat(get("/core/mp/token?code=x&mpid=983099")).containsEntry("code", 418).containsEntry("msg", "公众号不存在: 983099");
        // A non-numeric mpid fails binding and gets the same message form as the bad date above.
        assertThat(get("/core/mp/token?code=x&mpid=abc")).containsEntry("code", 400).containsEntry("msg", "参数[mpid]格式不正确");
        assertThat(get("/core/jssdk?mpid=983004&url=shop")).containsEntry("code", 1).containsEntry("msg", "地址不正确");
        assertThat(get("/core/file-name?mpid=983004&agentId=1&moduleName=none&serverId=m1")).containsEntry("code", 400)
                .containsEntry("msg", "未配置模块【none】的文件上传路径");
        // A code WeChat refuses gets 418, and the count below shows no user row was saved for
        // 983004.
        assertThat(get("/core/mp/token?code=bad%20code&mpid=983004")).containsEntry("code", 418);
        assertThat(jdbc.queryForObject("select count(*) from wechat_user where mpid = 983004", Integer.class)).isZero();
    }
}

/*
 * Stand-in for WeChat's api.weixin.qq.com as the code calls it: the served SDK me.hao0:wechat 1.9.2
 * (001's official-account login: sns/oauth2/access_token, sns/userinfo; its JS-SDK: cgi-bin/token,
 * cgi-bin/ticket/getticket), the component jscode2session of QuatatecInterface.getSession (005's
 * mini-program login), and the subscribe-message send at wechat3rd.wechatSubscribeUrl.
 * A login code names a WeChat user: 1 to 32 letters, digits, '-' or '_' (else, or empty, WeChat's
 * error {errcode, errmsg}): openid "standin-openid-" + code and unionid "standin-unionid-" + code (as
 * the middle office's seeded members carry them: code "0001" is member SM0001), session_key
 * Base64(MD5(appid + ":" + code)). Access tokens, OAuth tokens and JS-SDK tickets are issued,
 * remembered and valid for expires_in seconds.
 */
package standin.wechat;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WechatController {

    static final int EXPIRES_IN = 7200;

    static final Pattern CODE = Pattern.compile("[A-Za-z0-9_-]{1,32}");

    /** appid by access token (cgi-bin/token), with its expiry */
    private final Map<String, Issued> accessTokens = new ConcurrentHashMap<>();

    /** the current ticket by appid and type */
    private final Map<String, Issued> tickets = new ConcurrentHashMap<>();

    /** the user (appid and code) by OAuth access token */
    private final Map<String, Issued> authTokens = new ConcurrentHashMap<>();

    private final List<JSONObject> subscribeMessages = new CopyOnWriteArrayList<>();

    @GetMapping("/cgi-bin/token")
    public JSONObject accessToken(@RequestParam Map<String, String> q) {
        if (!"client_credential".equals(q.get("grant_type")) || isEmpty(q.get("appid")) || isEmpty(q.get("secret"))) {
            return error(40002, "invalid grant_type, appid or secret");
        }
        Issued token = Issued.now(q.get("appid"), null);
        accessTokens.put(token.value, token);
        JSONObject answer = new JSONObject(true);
        answer.put("access_token", token.value);
        answer.put("expires_in", EXPIRES_IN);
        return answer;
    }

    /** The app's current ticket of the type (a new one once it has expired). */
    @GetMapping("/cgi-bin/ticket/getticket")
    public JSONObject ticket(@RequestParam(value = "access_token", required = false) String accessToken,
                             @RequestParam(value = "type", required = false) String type) {
        Issued token = Issued.valid(accessTokens, accessToken);
        if (token == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (isEmpty(type)) {
            return error(40097, "invalid args: type");
        }
        Issued ticket = tickets.compute(token.app + "/" + type, (k, t) -> t != null && t.isValid() ? t : Issued.now(token.app, type));
        JSONObject answer = ok();
        answer.put("ticket", ticket.value);
        answer.put("expires_in", (ticket.expiresAt - System.currentTimeMillis()) / 1000);
        return answer;
    }

    @GetMapping("/sns/oauth2/access_token")
    public JSONObject authAccessToken(@RequestParam Map<String, String> q) {
        String appid = q.get("appid");
        String code = q.get("code");
        if (isEmpty(appid) || isEmpty(q.get("secret"))) {
            return error(40002, "invalid appid or secret");
        }
        if (code == null || !CODE.matcher(code).matches()) {
            return error(40029, "invalid code");
        }
        Issued token = Issued.now(appid, code);
        authTokens.put(token.value, token);
        JSONObject answer = new JSONObject(true);
        answer.put("access_token", token.value);
        answer.put("expires_in", EXPIRES_IN);
        answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("openid", openid(code));
        answer.put("unionid", unionid(code));
        return answer;
    }

    @GetMapping("/sns/userinfo")
    public JSONObject userInfo(@RequestParam(value = "access_token", required = false) String accessToken,
                               @RequestParam(value = "openid", required = false) String openid) {
        Issued token = Issued.valid(authTokens, accessToken);
        if (token == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid(token.detail).equals(openid)) {
            return error(40003, "invalid openid");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("openid", openid);
        answer.put("nickname", token.detail);
        answer.put("sex", 0);
        answer.put("headimgurl", "");
        answer.put("privilege", new String[0]);
        answer.put("unionid", unionid(token.detail));
        return answer;
    }

    /** The mini-program login of a third-party platform (component) on behalf of appid. */
    @GetMapping("/sns/component/jscode2session")
    public JSONObject jscode2session(@RequestParam Map<String, String> q) {
        String appid = q.get("appid");
        String code = q.get("js_code");
        if (isEmpty(appid) || isEmpty(q.get("component_appid")) || !"authorization_code".equals(q.get("grant_type"))) {
            return error(40013, "invalid appid, component_appid or grant_type");
        }
        if (isEmpty(q.get("component_access_token"))) {
            return error(41001, "access_token missing");
        }
        if (code == null || !CODE.matcher(code).matches()) {
            return error(40029, "invalid code");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("openid", openid(code));
        answer.put("session_key", Base64.getEncoder().encodeToString(DigestUtils.md5Digest((appid + ":" + code).getBytes(StandardCharsets.UTF_8))));
        answer.put("unionid", unionid(code));
        return answer;
    }

    /** Subscribe message {touser, template_id, page, data}: recorded; errcode 0 and its msgid. */
    @PostMapping("/wechatSubscribeUrl")
    public JSONObject subscribeSend(@RequestParam(value = "access_token", required = false) String accessToken,
                                    @RequestBody(required = false) JSONObject message) {
        if (isEmpty(accessToken)) {
            return error(41001, "access_token missing");
        }
        if (message == null || isEmpty(message.getString("touser")) || isEmpty(message.getString("template_id"))) {
            return error(47003, "argument invalid: touser and template_id are required");
        }
        subscribeMessages.add(message);
        JSONObject answer = ok();
        answer.put("msgid", subscribeMessages.size());
        return answer;
    }

    static String openid(String code) {
        return "standin-openid-" + code;
    }

    static String unionid(String code) {
        return "standin-unionid-" + code;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static JSONObject ok() {
        JSONObject answer = new JSONObject(true);
        answer.put("errcode", 0);
        answer.put("errmsg", "ok");
        return answer;
    }

    static JSONObject error(int errcode, String errmsg) {
        JSONObject answer = new JSONObject(true);
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return answer;
    }

    /** A token or ticket: its value, whom it was issued to (app) and for what (detail), its expiry. */
    static final class Issued {
        final String value;
        final String app;
        final String detail;
        final long expiresAt;

        private Issued(String app, String detail) {
            this.value = UUID.randomUUID().toString().replace("-", "");
            this.app = app;
            this.detail = detail;
            this.expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        }

        static Issued now(String app, String detail) {
            return new Issued(app, detail);
        }

        boolean isValid() {
            return System.currentTimeMillis() < expiresAt;
        }

        static Issued valid(Map<String, Issued> issued, String value) {
            Issued found = value == null ? null : issued.get(value);
            return found != null && found.isValid() ? found : null;
        }
    }
}

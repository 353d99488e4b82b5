package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.open.service.MiniprogramUserService;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Login and member jobs of the mini-program, with WeChat and the middle office reached
 * through the stand-in server: its WeChat login code "0001" names the seeded member SM0001 of brand
 * 9101 (company 9001), whose stores and guides (staff code ST9301) it also knows.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserLoginTest extends WechatTestSupport {

    private static final String APPID = "wxstandin9101";
    private static final String OPENID = "standin-openid-0001";
    /** the middle office's merchant of brand 9101 (its open-card and guide answers name it) */
    private static final int BRAND_MERCHANT = 9101;
    private static final String GUIDE_APPID = "wx951300";
    private static final String SHARER_OPENID = "standin-openid-0002";

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;
    @Autowired
    private MiniprogramUserService miniprogramUserService;
    @Autowired
    private UserCommissionService userCommissionService;

    @Override
    int merchantId() {
        return 951300;
    }

    @AfterEach
    void removeGuideRows() {
        jdbcTemplate.update("delete from wechat_mch where app_id = ?", GUIDE_APPID);
        jdbcTemplate.update("delete from company_brand_relation where merchant_id = ? and merchant_code = ?", BRAND_MERCHANT, "M951300");
        jdbcTemplate.update("delete from user_commission_accounts where merchant_id = ? and bind_open_id in (?, ?)", BRAND_MERCHANT, OPENID, SHARER_OPENID);
        miniprogramUserService.logOut(APPID, OPENID);
    }

    /**
     * the login code becomes the WeChat session (cached), a token and the shop's display
     * flags and redirect config; data encrypted with the session key is decrypted; after logout the
     * session is gone. The user carries no merchant yet, so the shop is the database's only config.
     */
    @Test
    void loginCachesTheSessionDecryptsDataAndLogsOut() throws Exception {
        config(1);
        brandRelation(merchantId(), 9101);

        JSONObject login = login("0001");
        assertEquals(OPENID, login.getJSONObject("user").getString("openid"));
        assertEquals("商城951300", login.getString("miniprogramTitle"));
        assertEquals("/pages/index/index", login.getJSONObject("miniprogramConfig").getString("url"));
        String sessionKey = miniprogramUserService.get(APPID, OPENID).getSession_key();
        assertNotNull(sessionKey);

        Map<String, String> phone = encrypt("{\"phoneNumber\":\"13800000001\",\"countryCode\":\"86\"}", sessionKey);
        JSONObject decoded = user(HttpMethod.POST, "/user/decodePhone", login.getString("access_token"), phone);
        assertEquals("13800000001", decoded.getString("phoneNumber"));
        phone.put("encryptedData", "A" + phone.get("encryptedData"));
        assertEquals("解密失败", user(HttpMethod.POST, "/user/forward", login.getString("access_token"), phone).getString("msg"));

        assertEquals(0, call(HttpMethod.POST, "/user/logOut?appid=" + APPID + "&openid=" + OPENID, null, null).getIntValue("code"));
        assertNull(miniprogramUserService.get(APPID, OPENID));
        assertEquals("登录已失效,请重新登录", user(HttpMethod.POST, "/user/forward", login.getString("access_token"), phone).getString("msg"));
    }

    /** a login code WeChat refuses gives a user without openid, answered 202 */
    @Test
    void loginWithARefusedCodeAnswersAccepted() {
        config(1);
        ResponseEntity<String> response = restTemplate.exchange("/user/login?code=not a code", HttpMethod.GET,
                new HttpEntity<>(appHeaders(null)), String.class);
        assertEquals(HttpStatus.ACCEPTED, response.getStatusCode());
        assertNull(JSON.parseObject(response.getBody()).getJSONObject("user").get("openid"));
    }

    /**
     * opening the card names the member and merchant in a new token and binds the member to the
     * sharer of the link (memberCode); /user/info then answers the member, also on the token of the
     * member's next login (the card's cached user fills in what the login's user lacks)
     */
    @Test
    void openCardIssuesTheMembersTokenAndInfoAnswersTheMember() {
        config(1);
        brandRelation(merchantId(), 9101);
        String token = login("0001").getString("access_token");
        User sharer = User.builder().userNo("SM0002").openid(SHARER_OPENID).merchantId(BRAND_MERCHANT).build();
        Integer sharerAccount = userCommissionService.getUserCommissionAccounts(sharer).getId();

        Map<String, Object> card = new HashMap<>();
        card.put("openId", OPENID);
        card.put("phone", "13800000001");
        card.put("sysStoreId", "9201");
        card.put("memberCode", "SM0002");
        JSONObject opened = user(HttpMethod.POST, "/user/openCard", token, card).getJSONObject("data");
        assertEquals("SM0001", opened.getString("memberCode"));
        assertEquals(BRAND_MERCHANT, opened.getIntValue("merchantId"));
        User cached = miniprogramUserService.getUser(APPID, OPENID);
        assertEquals("SM0001", cached.getUserNo());
        assertEquals("S9201", cached.getOfflineStoreId());
        assertEquals(sharerAccount, jdbcTemplate.queryForObject("select pid from user_commission_accounts where user_no = 'SM0001' and bind_open_id = ?", Integer.class, OPENID));
        JSONObject info = user(HttpMethod.GET, "/user/info", opened.getString("access_token"), null);
        assertEquals("SM0001", info.getString("userNo"));
        assertEquals("Member One", info.getString("fullName"));
        String again = login("0001").getString("access_token");
        assertEquals("SM0001", user(HttpMethod.GET, "/user/info", again, null).getString("userNo"));

        card.put("openId", "someone-else");
        assertEquals("用户信息不匹配，无法开卡", user(HttpMethod.POST, "/user/openCard", token, card).getString("msg"));
    }

    /** a card opened through the link of a sharer without a commission account issues the token, unbound */
    @Test
    void openCardThroughASharerWithoutAccountIssuesTheToken() {
        config(1);
        brandRelation(merchantId(), 9101);
        String token = login("0001").getString("access_token");

        Map<String, Object> card = new HashMap<>();
        card.put("openId", OPENID);
        card.put("phone", "13800000001");
        card.put("memberCode", "SM0002");
        JSONObject opened = user(HttpMethod.POST, "/user/openCard", token, card).getJSONObject("data");
        assertNotNull(opened.getString("access_token"));
        assertNull(jdbcTemplate.queryForObject("select pid from user_commission_accounts where user_no = 'SM0001' and bind_open_id = ?", Integer.class, OPENID));
    }

    /** the WeCom login code names the guide of the merchant that the appid belongs to; an unknown appid is refused */
    @Test
    void wecomLoginAnswersTheGuideOfTheAppsMerchant() {
        WechatMchNew mch = new WechatMchNew();
        mch.setMerchantId(BRAND_MERCHANT);
        mch.setAppId(GUIDE_APPID);
        wechatMchNewMapper.insertSelective(mch);
        brandRelation(BRAND_MERCHANT, 9101);

        JSONObject guide = call(HttpMethod.POST, "/user/wxqyLogin?appid=" + GUIDE_APPID + "&code=ST9301", null, null);
        assertEquals("ST9301", guide.getJSONObject("data").getString("staffCode"));
        assertEquals("ON9201", guide.getJSONObject("data").getString("sysStoreOnlineCode"));
        assertEquals("导购账号为空", call(HttpMethod.POST, "/user/wxqyLogin?appid=" + GUIDE_APPID + "&code=NOBODY", null, null).getString("message"));
        assertEquals("微信商户信息不存在", call(HttpMethod.POST, "/user/wxqyLogin?appid=wx951399&code=ST9301", null, null).getString("message"));
    }

    /** another app gets a token for a member of the middle office; an unknown member gets none */
    @Test
    void thirdPartyTokenIsTheMembersToken() {
        brandRelation(merchantId(), 9101);
        String token = exchange(HttpMethod.GET, "/token/getAuthencationToken?unionid=standin-unionid-0002&memberCode=SM0002&brandId="
                + merchantId() + "&appId=" + APPID, null, null).getBody();

        JSONObject info = user(HttpMethod.GET, "/user/info", token, null);
        assertEquals("SM0002", info.getString("userNo"));
        assertEquals("Member Two", info.getString("fullName"));
        assertEquals("未获取到用户信息", exchange(HttpMethod.GET, "/token/getAuthencationToken?unionid=u&memberCode=NOBODY&brandId="
                + merchantId() + "&appId=" + APPID, null, null).getBody());
    }

    private JSONObject login(String code) {
        ResponseEntity<String> response = restTemplate.exchange("/user/login?code=" + code, HttpMethod.GET,
                new HttpEntity<>(appHeaders(null)), String.class);
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return JSON.parseObject(response.getBody());
    }

    /** a request of the brand's mini-program (appid and brandId headers) */
    private JSONObject user(HttpMethod method, String url, String token, Object body) {
        ResponseEntity<String> response = restTemplate.exchange(url, method,
                new HttpEntity<>(body == null ? null : JSON.toJSONString(body), appHeaders(token)), String.class);
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return JSON.parseObject(response.getBody());
    }

    private HttpHeaders appHeaders(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("appid", APPID);
        headers.set("brandId", "9101");
        headers.set("Content-Type", "application/json");
        if (token != null) {
            headers.set("Authorization", token);
        }
        return headers;
    }


    /** what the mini-program's WeChat API hands over: AES-128-CBC with the session key */
    private static Map<String, String> encrypt(String data, String sessionKey) throws Exception {
        byte[] iv = new byte[16];
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(sessionKey), "AES"), new IvParameterSpec(iv));
        Map<String, String> encrypted = new HashMap<>();
        encrypted.put("encryptedData", Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8))));
        encrypted.put("iv", Base64.getEncoder().encodeToString(iv));
        return encrypted;
    }
}

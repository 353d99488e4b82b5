/*
 * Calls the WeCom server API for one account (mpid) and application (agentId) to build JS-SDK
 * signature parameters and to download temporary media to disk. accessToken and ticket read Redis
 * first and reach the API only on a miss, storing what they get through cache. A ticket lookup
 * asks accessToken for its token, so one ticket miss can cost two HTTP requests. getJson turns
 * transport failures and nonzero errcode answers into CustomException, and the account row always
 * comes from WechatService.getWechatMp.
 */
package com.lanlania.fastboot.starter.wechat.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.kevinsawicki.http.HttpRequest;
import com.lanlania.fastboot.core.exception.CustomException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMp;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 企业微信：账号（wechat_mp）的 appid 为企业 ID、appsecret 为应用的 Secret。
 * 令牌与 jsapi ticket 存在 Redis（qy:{mpid}:{agentId}:...），比给出的有效期早 5 分钟过期。
 */
@Service
public class WechatQYServiceImpl {

    /**
     * Every request path is appended directly to this, so it must keep its trailing slash.
     */
    private static final String API = "https://qyapi.weixin.qq.com/cgi-bin/";

    /**
     * Subtracted from expires_in, so a 7200-second answer is kept in Redis for 6900 seconds.
     */
    private static final long EARLY_SECONDS = 300;

    @Resource
    private WechatService wechatService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * JS-SDK 初始化参数：config（企业的 jsapi ticket 签名）与 agentConfig（应用的 ticket 签名）
     */
    public Map<String, Object> jssdkInit(Integer mpid, Integer agentId, String url) {
        // Throws CustomException for a null or unknown mpid before any ticket is requested.
        WechatMp wechatMp = wechatService.getWechatMp(mpid);
        // The two tickets have separate Redis keys ("corp" and "agent") and separate endpoints,
        // but both are fetched with the same cached access token.
        String corpTicket = ticket(mpid, agentId, "corp", API + "get_jsapi_ticket?access_token=");
        String agentTicket = ticket(mpid, agentId, "agent", API + "ticket/get?type=agent_config&access_token=");

        // sign returns a new HashMap with its own nonce and timestamp, so the two maps differ even
        // for the same url and can each take extra entries.
        Map<String, Object> config = sign(corpTicket, url);
        config.put("appId", wechatMp.getAppid());
        Map<String, Object> agentConfig = sign(agentTicket, url);
        agentConfig.put("corpid", wechatMp.getAppid());
        agentConfig.put("agentid", agentId);

        Map<String, Object> result = new HashMap<>();
        result.put("config", config);
        result.put("agentConfig", agentConfig);
        return result;
    }

    /**
     * 下载临时素材到目录 path，返回保存的文件名（随机名，保留素材的扩展名）
     */
    public String getMedia(Integer mpid, Integer agentId, String serverId, String path) throws IOException {
        // serverId is URL-encoded; the token comes from Redis or a fresh gettoken call.
        String url = API + "media/get?access_token=" + accessToken(mpid, agentId) + "&media_id=" + encode(serverId);
        HttpRequest request = HttpRequest.get(url);
        int code = request.code();
        String contentType = request.contentType();
        if (code != 200 || (contentType != null && (contentType.contains("json") || contentType.startsWith("text/")))) {
            throw new IOException("download media " + serverId + " failed: " + code + " " + request.body());
        }
        // A 32-hex-character random name plus the header's extension, e.g. filename="abc.jpg"
        // gives "<uuid>.jpg"; no header gives no extension.
        String fileName = UUID.randomUUID().toString().replace("-", "") + extension(request.header("Content-Disposition"));
        File folder = new File(path);
        // An existing folder is reused; IOException only when the folder is absent and mkdirs
        // fails.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + path);
        }
        try {
            // receive wraps write failures in HttpRequestException, whose cause is an IOException,
            // so unwrapping keeps the declared IOException contract.
            request.receive(new File(folder, fileName));
        } catch (HttpRequest.HttpRequestException e) {
            throw e.getCause();
        }
        return fileName;
    }

    private String accessToken(Integer mpid, Integer agentId) {
        // Cached per mpid and agentId, though the gettoken request itself uses only the account's
        // appid and appsecret.
        String key = "qy:" + mpid + ":" + agentId + ":access_token";
        String token = stringRedisTemplate.opsForValue().get(key);
        if (token != null) {
            return token;
        }
        WechatMp wechatMp = wechatService.getWechatMp(mpid);
        // Both values are URL-encoded; getJson has already thrown if errcode is nonzero.
        JSONObject json = getJson(API + "gettoken?corpid=" + encode(wechatMp.getAppid()) + "&corpsecret=" + encode(wechatMp.getAppsecret()));
        token = json.getString("access_token");
        cache(key, token, json.getInteger("expires_in"));
        return token;
    }

    private String ticket(Integer mpid, Integer agentId, String kind, String urlPrefix) {
        // e.g. mpid 3 and agentId 1000002 give "qy:3:1000002:ticket:agent".
        String key = "qy:" + mpid + ":" + agentId + ":ticket:" + kind;
        String ticket = stringRedisTemplate.opsForValue().get(key);
        if (ticket != null) {
            return ticket;
        }
        // Each urlPrefix ends in "access_token=", so the token is the last query value.
        JSONObject json = getJson(urlPrefix + accessToken(mpid, agentId));
        ticket = json.getString("ticket");
        cache(key, ticket, json.getInteger("expires_in"));
        return ticket;
    }

    private void cache(String key, String value, Integer expiresIn) {
        // A missing expires_in counts as 7200, giving 6900; an answer of 200 gives -100, which the
        // floor of 1 second keeps a positive TTL.
        long seconds = (expiresIn == null ? 7200 : expiresIn) - EARLY_SECONDS;
        stringRedisTemplate.opsForValue().set(key, value, seconds > 0 ? seconds : 1, TimeUnit.SECONDS);
    }

    private static JSONObject getJson(String url) {
        String body;
        try {
            // body() sends the GET and reads the whole answer as a string.
            body = HttpRequest.get(url).body();
        } catch (HttpRequest.HttpRequestException e) {
            throw new CustomException("企业微信接口请求失败: " + e.getMessage());
        }
        JSONObject json = JSON.parseObject(body);
        // An absent errcode or 0 both count as success; an empty body parses to null and is
        // rejected.
        Integer errcode = json == null ? null : json.getInteger("errcode");
        if (json == null || (errcode != null && errcode != 0)) {
            throw new CustomException("企业微信接口错误: " + body);
        }
        return json;
    }

    /**
     * 签名：sha1("jsapi_ticket=...&noncestr=...&timestamp=...&url=...")
     */
    private static Map<String, Object> sign(String ticket, String url) {
        // A 32-hex-character nonce and a timestamp in whole seconds, both returned so the page can
        // send the same values.
        String nonceStr = UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis() / 1000;
        // Fields go in this fixed order, and url goes in as given, without encoding.
        String plain = "jsapi_ticket=" + ticket + "&noncestr=" + nonceStr + "&timestamp=" + timestamp + "&url=" + url;
        Map<String, Object> map = new HashMap<>();
        map.put("nonceStr", nonceStr);
        map.put("timestamp", timestamp);
        map.put("signature", sha1(plain));
        return map;
    }

    private static String sha1(String plain) {
        try {
            // The 20-byte digest becomes 40 lowercase hex characters; %02x prints a negative byte
            // such as -1 as "ff".
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Content-Disposition 中文件名的扩展名，如 attachment; filename="abc.jpg" 得到 .jpg
     */
    private static String extension(String contentDisposition) {
        if (contentDisposition == null) {
            return "";
        }
        int index = contentDisposition.indexOf("filename=");
        if (index < 0) {
            return "";
        }
        // Quotes are stripped, so attachment; filename="a.b.png" yields "a.b.png" and lastIndexOf
        // picks ".png".
        String name = contentDisposition.substring(index + "filename=".length()).replace("\"", "").trim();
        int dot = name.lastIndexOf('.');
        // Characters other than letters, digits and dots are dropped, e.g. ".jp g;" becomes
        // ".jpg".
        return dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    private static String encode(String value) {
        try {
            // A null value is sent as an empty string.
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

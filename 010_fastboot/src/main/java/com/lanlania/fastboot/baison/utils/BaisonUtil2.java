/*
 * Calls an E3 endpoint by HTTP GET and parses the JSON reply into BaisonResponseDTO.
 * getBaiSonE3Response fills an insertion-ordered map with key, requestTime, secret, version and
 * the method name, then signs it with getSign. It adds sign and data, drops secret and adds
 * format. getReqStr turns the map into a URL prefixed with the configured access token, and Okhttp
 * fetches and parses it. Credentials and the token come from the injected BaisonConfig, and
 * request failures are logged and yield null.
 */
package com.lanlania.fastboot.baison.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.baison.config.BaisonConfig;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @ClassName BaisonUtil2
 * @Description 获取E3 json数据
 */
@Service
public class BaisonUtil2 {

    private static final Logger log = LoggerFactory.getLogger(BaisonUtil2.class);

    @Resource
    private BaisonConfig baisonConfig;

    private static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    private static String FORMAT = "json";

    public BaisonResponseDTO getBaiSonE3Response( String methodName, String data) {
        // LinkedHashMap keeps insertion order, and both the signed string and the URL parameter
        // order depend on it.
        Map<String, Object> paramMap = new LinkedHashMap<>();
        String datetime = getRequestTime();
        //位置敏感
        paramMap.put("key", baisonConfig.getKey());//键
        paramMap.put("requestTime", datetime);//时间戳
        paramMap.put("secret", baisonConfig.getSecret());//密钥
        paramMap.put("version", baisonConfig.getVersion());//版本
        paramMap.put("serviceType", methodName);//命令
        // At this point the map holds exactly key, requestTime, secret, version and serviceType,
        // so the hash covers "key=K&requestTime=T&secret=S&version=V&serviceType=M&data=D". sign
        // and data are added only after the hash is computed.
        paramMap.put("sign", getSign(paramMap, data));//签名
        paramMap.put("data", data);

        // secret has to be present for signing but is removed before the URL is built, so it
        // travels only inside the hash; removal leaves the other entries in order.
        paramMap.remove("secret");
        paramMap.put("format", FORMAT);//返回结果集参数

        //请求链接
        String url = getReqStr(paramMap);
        BaisonResponseDTO result = null;
        try {
            // Network, HTTP-body and JSON errors are all caught here, leaving result null for the
            // caller.
            result = Okhttp(url);
        } catch (Exception e) {
            log.error("请求出错：{}",e.getMessage());
            e.printStackTrace();
        }
        // Logged after the call whether it succeeded or not.
        log.info("E3请求：method：{}--param:{}",methodName, JSON.toJSONString(data));
        return result;
    }

    /**
     * 封装 http请求的参数
     *
     * @param param Map<Object>
     * @return
     */
    private String getReqStr(Map<String, Object> param) {
        StringBuilder reqParamStr = new StringBuilder();
        if (param != null) {
            // The access token string is written first, unencoded, so it must itself begin the URL
            // that OkHttp receives. Each pair adds a trailing "&", and the last one is trimmed
            // below.
            reqParamStr.append(baisonConfig.getAccessToken()).append("&");
            param.forEach((k, v) -> {
                reqParamStr.append(k).append("=").append(encodeValue(v)).append("&");
            });
        }
        return reqParamStr.deleteCharAt(reqParamStr.length() - 1).toString();
    }

    private static String encodeValue(Object v) {
        try {
            // Form-encodes the value, so spaces become "+"; a null value is sent as the text
            // "null" via String.valueOf.
            return URLEncoder.encode(String.valueOf(v), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Okhttp请求
     */
    private BaisonResponseDTO Okhttp(String url) throws Exception {
        Response response = null;
        Request request = new Request.Builder()
                .get()
                .tag(this)
                .url(url)
                .build();
        log.info("请求完整路径：{}",request);

        OkHttpClient client = new OkHttpClient();
        response = client.newCall(request).execute();
        // The whole body is read into a string before it is parsed.
        String responseText = response.body().string();
        return JSONObject.parseObject(responseText, BaisonResponseDTO.class);
    }

    private String getSign(Map<String, Object> authMap, String data) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> m : authMap.entrySet()) {
            // Values go into the signed string raw, while the URL carries them URL-encoded.
            sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
        }
        // data is appended last, without a trailing "&".
        sb.append("data=").append(data);
        return getMD5(sb.toString());
    }

    private String getMD5(String str) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            // 补足32位十六进制
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure null is returned, and that null is what would be stored as sign.
            return null;
        }
    }


    /**
     * 获取格式化 时间yyyyMMddHHmmss时间戳
     *
     * @return
     */
    public static String getRequestTime() {
        // Same format as BaisonUtil.getRequestTime, using the host's default time zone.
        LocalDateTime time = LocalDateTime.now(ZoneId.systemDefault());
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(YYYYMMDDHHMMSS);
        return dateTimeFormatter.format(time);
    }


}

/*
 * Builds a signed GET request to an E3 open API and maps the JSON reply onto a BaisonResponseDTO.
 * post unpacks the config and hands off to getBaiSonE3Response, which fills an ordered map with
 * key, requestTime, secret, version and serviceType and signs those fields plus the data with an
 * MD5 hash. It then drops the secret and adds the data and the format. getReqStr joins the access
 * token and the URL-encoded pairs into the request string, and doGet sends it through one shared
 * Apache client and parses the body. Errors along this path are logged, and the caller then gets
 * null back instead of an exception.
 */
package com.lanlania.fastboot.baison.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.baison.dto.requestVO.ParkSonConfig;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BaiSonHttpUtil {

    private static final Logger log = LoggerFactory.getLogger(BaiSonHttpUtil.class);

    private static final String YYYY_MM_DD_HH_MM_SS = "yyyyMMddHHmmss";

    private static final String FORMAT = "json";

    /**
     * One default Apache client is created when the class loads and is reused by every request
     * from every instance; only the per-call responses are closed.
     */
    private static final CloseableHttpClient HTTP_CLIENT = HttpClients.createDefault();

    /**
     * 调用e3开放api接口
     */
    public BaisonResponseDTO post(ParkSonConfig parkSonConfig, String data) {

        log.info("parkSonConfig: key={}, methodName={}", parkSonConfig.getKey(), parkSonConfig.getMethodName());

        String key = parkSonConfig.getKey();
        String secret = parkSonConfig.getSecret();
        String version = parkSonConfig.getVersion();
        String accessToken = parkSonConfig.getAccessToken();
        String methodName = parkSonConfig.getMethodName();


        return getBaiSonE3Response(key, secret, version, accessToken, methodName, data);
    }

    /**
     * 获取E3接口响应，secret只参与签名，不随请求发送
     */
    public BaisonResponseDTO getBaiSonE3Response(String key, String secret, String version, String accessToken, String methodName, String data) {

        // A LinkedHashMap keeps insertion order, which fixes both the field order in the signed
        // string and the parameter order in the URL.
        Map<String, Object> paramMap = new LinkedHashMap<>();

        String datetime = BaiSonHttpUtil.getRequestTime();

        paramMap.put("key", key);
        paramMap.put("requestTime", datetime);
        paramMap.put("secret", secret);
        paramMap.put("version", version);
        paramMap.put("serviceType", methodName);
        // At this point the signed string reads
        // "key=..&requestTime=..&secret=..&version=..&serviceType=..&data=<data>", because getSign
        // appends data itself after the map entries.
        paramMap.put("sign", getSign(paramMap, data));
        paramMap.put("data", data);


        paramMap.remove("secret");
        // format is added after signing, so it is sent but does not take part in the hash.
        paramMap.put("format", FORMAT);


        String url = this.getReqStr(accessToken, paramMap);
        BaisonResponseDTO result = null;

        try {
            log.info("完整请求:{}", url);
            // If doGet returns null, the toJSONString call throws, and the catch below turns that
            // into a null result.
            JSONObject jsonObject = doGet(url, paramMap, methodName);
            result = JSONObject.parseObject(jsonObject.toJSONString(), BaisonResponseDTO.class);

        } catch (Exception e) {
            log.error("请求出错：{}",e.getMessage());
        }

        log.info("E3请求：method：{}--param:{}", methodName, JSON.toJSONString(data));
        return result;
    }

    /**
     * 拼接请求参数
     */
    private String getReqStr(String accessToken, Map<String, Object> param) {
        StringBuilder reqParamStr = new StringBuilder();
        if (param != null) {
            // The whole string is later used as the GET URL, so the access token forms its start.
            // For example, token "T" with {key=k, format=json} gives "T&key=k&format=json".
            reqParamStr.append(accessToken).append("&");
            param.forEach((k, v) -> reqParamStr.append(k).append("=").append(encodeValue(v)).append("&"));
        }

        // Removes the final "&" that follows the last pair.
        return reqParamStr.deleteCharAt(reqParamStr.length() - 1).toString();
    }

    private static String encodeValue(Object v) {
        try {
            // Null values become empty strings, and form encoding turns a space into "+".
            return URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {
        //需要返回的数据
        JSONObject jsonObject = null;
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Null values are replaced with "" in the caller's map, so they still show in the logged
            // parameters. For example, a null sign from a failed MD5 is logged empty.
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        try {
            log.info("BaiSonHttpUtil#接口名称：{},请求地址： {} ,请求参数： {}", interfaceName, url, JSONObject.toJSONString(param));
            HttpGet httpGet = new HttpGet(url);

            CloseableHttpResponse response = HTTP_CLIENT.execute(httpGet);
            String responseString;
            try {
                HttpEntity entity = response.getEntity();//获取返回的数据
                responseString = EntityUtils.toString(entity);
            } finally {
                // On success the body has already been read into a string, so closing the
                // response here loses nothing.
                response.close();
            }
            // A body that is not valid JSON throws here and is logged below, so the method returns
            // null.
            jsonObject = JSONObject.parseObject(responseString);

            log.info("BaiSonHttpUtil#接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url, JSONObject.toJSONString(param), responseString);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return jsonObject;
    }

    private BaisonResponseDTO Okhttp(String url) throws Exception {
        Response response = null;
        String jsonStr = "";

        Request request = new Request.Builder().get().tag(this).url(url).build();
        log.info("请求完整路径：{}", request);
        try {
            OkHttpClient client = new OkHttpClient();
            response = client.newCall(request).execute();

        } catch (SocketTimeoutException e) {

        }
        jsonStr = response.body().string();
        BaisonResponseDTO baisonResponseDTO = JSONObject.parseObject(jsonStr, BaisonResponseDTO.class);
        return baisonResponseDTO;
    }

    /**
     * 系统请求参数加密
     * @param authMap
     * @param data
     * @return
     */
    private String getSign(Map<String, Object> authMap, String data) {

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, Object> entry : authMap.entrySet()) {
            // Values go in unencoded, so the hash covers the plain text, and a null value appears
            // as the text "null".
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("data=").append(data);

        return getMD5(sb.toString());
    }


    /**
     * MD5加密
     *
     * @param input
     * @return
     */
    private String getMD5(String input) {
        try {
            // The hex output is zero-padded to 32 characters.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes(StandardCharsets.UTF_8));
            //md.digest() 该函数返回值为存放哈希值结果的byte数组
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            log.warn("BaiSonHttpUtil#getMD5异常,返回的加密参数空:[{}]_[{}]", e.getMessage(), e);
            // A null return becomes a null sign, and encodeValue then sends it as an empty value.
            return null;
        }

    }


    public static String getRequestTime() {
        // Uses the JVM's default time zone and formats the time as 14 digits, year down to
        // seconds, with no separators.
        LocalDateTime time = LocalDateTime.now(ZoneId.systemDefault());
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(YYYY_MM_DD_HH_MM_SS);
        return dateTimeFormatter.format(time);
    }

}

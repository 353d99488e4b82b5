/*
 * Static helpers for calling the 361 open API. URL encoding, blank checks, character sorting and
 * MD5 serve to build signed parameters, and rest performs the HTTP call. rest never throws; it
 * reports the outcome in a map with code and body entries, so callers must check code.
 */
package com.lanlania.fastboot.quatatec.utils.thirdpartyapi.skd361;

import com.lanlania.fastboot.quatatec.utils.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 361 开放接口调用的基础方法：编码、签名、发送请求
 */
public class ClientBasics {

    private ClientBasics() {
    }

    /**
     * 按 enc 做 URL 编码，null 当作空串
     */
    public static String encodeURL(String value, String enc) {
        try {
            // URLEncoder writes a space as + rather than %20; an unknown enc throws
            // IllegalArgumentException.
            return URLEncoder.encode(value == null ? "" : value, enc);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isBlank(String str) {
        // trim removes spaces and control characters, so "   " counts as blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 字符按升序重新排列
     */
    public static String strAsc(String str) {
        char[] chars = str.toCharArray();
        // Sorts by char value, so "bca" gives "abc" and capitals come before lower case.
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * 32 位小写 MD5
     */
    public static String strMd5(String str) {
        return MD5Util.getMD5Str32(str);
    }

    /**
     * 以表单方式发送 params，返回 code（HTTP 状态码）和 body（响应内容）
     */
    public static HashMap<String, String> rest(String url, String params, String method) {
        HashMap<String, String> result = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The connection waits up to 10 seconds to connect and up to 30 seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            // params must already be an encoded form string such as a=1&b=2; it is sent as UTF-8.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream. That stream can be null, and
            // then body is empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            result.put("code", String.valueOf(code));
            result.put("body", in == null ? "" : read(in));
        } catch (Exception e) {
            // Any failure, timeouts included, gives code "-1" with the exception message as body,
            // which may be null.
            result.put("code", "-1");
            result.put("body", e.getMessage());
        } finally {
            if (connection != null) {
                // The disconnect runs in every outcome, success or failure.
                connection.disconnect();
            }
        }
        return result;
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

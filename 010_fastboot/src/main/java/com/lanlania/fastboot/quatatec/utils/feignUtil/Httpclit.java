/*
 * Posts a JSON string to a URL with easyokhttp and returns the response text; any failure
 * propagates to the caller.
 */
package com.lanlania.fastboot.quatatec.utils.feignUtil;

import com.mzlion.easyokhttp.HttpClient;

/**
 * 以 json 为请求体的 POST
 */
public class Httpclit {

    /**
     * 发送 json，返回响应内容
     */
    public static String postJson(String url, String json) throws Exception {
        return HttpClient.textBody(url).json(json).asString();
    }
}

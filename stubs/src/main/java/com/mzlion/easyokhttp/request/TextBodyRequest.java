package com.mzlion.easyokhttp.request;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the text-body POST of com.mzlion:easy-okhttp 1.1.4 ({@code HttpClient.textBody(url).json(obj)}):
 * the object goes out as a JSON body, over okhttp3.
 */
public class TextBodyRequest extends AbsHttpRequest<TextBodyRequest> {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private String content = "";

    private MediaType mediaType = JSON_TYPE;

    public TextBodyRequest(String url) {
        super(url);
    }

    /**
     * Sends the object serialized as JSON.
     */
    public TextBodyRequest json(Object body) {
        this.content = body instanceof String ? (String) body : JSON.toJSONString(body);
        this.mediaType = JSON_TYPE;
        return this;
    }

    @Override
    protected Request.Builder buildRequest() {
        return new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
    }
}

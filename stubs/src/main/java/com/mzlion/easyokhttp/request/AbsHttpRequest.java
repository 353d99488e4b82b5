package com.mzlion.easyokhttp.request;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the request base of com.mzlion:easy-okhttp 1.1.4: headers, a per-request connect timeout,
 * and reading the answer as text or as a bean (fastjson), over okhttp3.
 */
@SuppressWarnings("unchecked")
public abstract class AbsHttpRequest<Req extends AbsHttpRequest<Req>> {

    /**
     * The shared okhttp client that every request starts from.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;

    protected final Map<String, String> headers = new LinkedHashMap<>();

    private long connectTimeoutMillis = -1;

    protected AbsHttpRequest(String url) {
        this.url = url;
    }

    public Req header(String name, String value) {
        headers.put(name, value);
        return (Req) this;
    }

    public Req connectTimeout(int timeout, TimeUnit unit) {
        this.connectTimeoutMillis = unit.toMillis(timeout);
        return (Req) this;
    }

    /**
     * Builds the okhttp request (method and body) for the url.
     */
    protected abstract Request.Builder buildRequest();

    /**
     * Sends the request and answers the body as text; a non-2xx status or a failed call throws.
     */
    public String asString() {
        Request.Builder builder = buildRequest();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        OkHttpClient client = CLIENT;
        if (connectTimeoutMillis >= 0) {
            client = client.newBuilder().connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS).build();
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " from " + url + ": " + text);
            }
            return text;
        } catch (IOException e) {
            throw new IllegalStateException("HTTP request to " + url + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * Sends the request and parses the JSON body into the given type.
     */
    public <E> E asBean(Class<E> targetClass) {
        String text = asString();
        if (text == null || text.isEmpty()) {
            return null;
        }
        return JSON.parseObject(text, targetClass);
    }
}

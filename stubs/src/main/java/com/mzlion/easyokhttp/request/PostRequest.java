package com.mzlion.easyokhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for {@code com.mzlion.easyokhttp.request.PostRequest} of com.mzlion:easy-okhttp 1.1.4: a POST
 * whose parameters go out as a url-encoded form, over okhttp3.
 */
public class PostRequest extends AbsHttpRequest<PostRequest> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest param(String name, String value) {
        params.put(name, value);
        return this;
    }

    public PostRequest param(Map<String, String> parameters) {
        if (parameters != null) {
            for (Map.Entry<String, String> e : parameters.entrySet()) {
                params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return this;
    }

    @Override
    protected Request.Builder buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new Request.Builder().url(url).post(form.build());
    }
}

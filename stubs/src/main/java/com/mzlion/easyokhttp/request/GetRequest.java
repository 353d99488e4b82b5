package com.mzlion.easyokhttp.request;

import okhttp3.Request;

/**
 * Stand-in for the GET request of com.mzlion:easy-okhttp 1.1.4, over okhttp3.
 */
public class GetRequest extends AbsHttpRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest() {
        return new Request.Builder().url(url).get();
    }
}

package com.mzlion.easyokhttp;

import com.mzlion.easyokhttp.request.GetRequest;
import com.mzlion.easyokhttp.request.PostRequest;
import com.mzlion.easyokhttp.request.TextBodyRequest;

/**
 * Stand-in for {@code com.mzlion.easyokhttp.HttpClient} of com.mzlion:easy-okhttp 1.1.4 (its parent pom is
 * not served, so Maven cannot resolve the jar): the static entry points the callers use, over okhttp3.
 */
public final class HttpClient {

    private HttpClient() {
    }

    /**
     * A GET request to the url.
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * A POST request to the url, sending its parameters as a form.
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * A POST request to the url, sending a text (JSON) body.
     */
    public static TextBodyRequest textBody(String url) {
        return new TextBodyRequest(url);
    }
}

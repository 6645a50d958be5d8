/*
 * Builds a POST request that sends the shared parameters as a URL-encoded form body to the
 * resolved URL and applies the shared headers.
 */
package com.solrevik.citizens.utils.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 请求，参数以表单（application/x-www-form-urlencoded）发送。
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody encodes each pair; with no parameters the body is an empty form, but the
            // method is still POST.
            form.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(httpUrl()).post(form.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}

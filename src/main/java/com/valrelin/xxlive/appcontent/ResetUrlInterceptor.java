/*
 * OkHttp interceptor that sends each request to the scheme, host and port of
 * CommonUtil.newEnableBaseUrl, keeping the request's path and query. This happens only when the
 * test domain is off and that base URL is set. Requests already on that host, or made while the
 * test domain is on, go out unchanged.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

import com.valrelin.xxlive.utils.CommonUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResetUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();


        HttpUrl oldHttpUrl = request.url();

        // Both conditions are read on every request, so a change to newEnableBaseUrl applies to
        // the next call without rebuilding the client.
        if (!CommonUtil.isTestDomain() && !TextUtils.isEmpty(CommonUtil.newEnableBaseUrl)) {
            HttpUrl parse = HttpUrl.parse(CommonUtil.newEnableBaseUrl);
            // Only hosts are compared, so a request on the same host with a different scheme or
            // port is left as it is.
            boolean equals = parse.host().equals(oldHttpUrl.host());
            if (!equals) {
                builder.url(createRequest(oldHttpUrl, parse));
            }
        }
        request = builder.build();
        return chain.proceed(request);
    }

    private HttpUrl createRequest(HttpUrl hostInterceptor, HttpUrl newUrl) {
        // Path, query and fragment come from the old URL; only scheme, host and port are taken
        // from the new base.
        return hostInterceptor.newBuilder().scheme(newUrl.scheme()).host(newUrl.host()).port(newUrl.port()).build();
    }

}

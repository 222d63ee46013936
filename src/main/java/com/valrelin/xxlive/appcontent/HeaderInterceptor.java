/*
 * Application interceptor that stamps device, version and time headers on each request and
 * proceeds. It then reads a copy of the JSON response body to post EventBus events, without
 * consuming the body that later readers see. Requests to live/studio/list get 30-second connect
 * and read timeouts. A studio list with a non-zero code, a missing or empty list, or any exception
 * while handling it posts a HomeDataRequestFailedEvent. A zero-code banner list has its data saved
 * through CommonUtil.saveHomeBannerData. Certain response codes post TokenErrorEvent or
 * UserRechargeEventBus.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.eventbus.HomeDataRequestFailedEvent;
import com.valrelin.xxlive.eventbus.TokenErrorEvent;
import com.valrelin.xxlive.eventbus.UserRechargeEventBus;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {
    /**
     * Counts studio list timeouts across requests and is only written to the log. The count++ in
     * the catch reaches this field because the loop's local count is scoped to the try block.
     */
    private int count = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String uriStr = originalRequest.url().toString();

        // times is Unix seconds at send time, so a clock of 12,345,678 ms gives "12345". addHeader
        // appends, so these values sit beside any same-named headers already present.
        Request request = originalRequest.newBuilder()
                .addHeader("signature", "")
                .addHeader("device-no", Constants.Companion.getDEVICE_ID())
                .addHeader("device-model", AppUtils.getDeviceBrand()+"_"+AppUtils.getSystemModel())
                .addHeader("X-real-IP", Constants.Companion.getCURRENT_IP())
                .addHeader("times", String.valueOf(System.currentTimeMillis() / 1000))
                .addHeader("platform", "100")
                .addHeader("app-version", "2.1.7")
                .addHeader("vest-code", "200")
                .build();


        Response response = null;
        try {
            Buffer requestBuffer = new Buffer();

            RequestBody requestBody = request.body();

            Headers headers = request.headers();
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                String headerkey = headers.name(i);
                if ("Content-Type".equalsIgnoreCase(headerkey)) {
                } else if ("Content-Length".equalsIgnoreCase(headerkey)) {
                } else {
                }
            }
            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
            } else {
            }
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody != null ? requestBody.contentType() : null;
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            // contains matches the path text anywhere in the URL. Such calls get 30-second connect
            // and read timeouts for this call only, in place of the client's own settings.
            if (uriStr.contains("live/studio/list")) {
                //主播列表30s超时
                response = chain.withConnectTimeout(30, TimeUnit.SECONDS).withReadTimeout(30, TimeUnit.SECONDS)
                        .withReadTimeout(30, TimeUnit.SECONDS).proceed(request);
            } else {
                response = chain.proceed(request);
            }

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // source.buffer() is the same buffer the response body is later read from, so it is
            // only cloned below, never consumed.
            Buffer buffer = source.buffer();

            charset = Charset.forName("UTF-8");
            MediaType contentType2 = responseBody.contentType();
            // contentLength is -1 when the length is unknown, which still passes the != 0 check,
            // so only a declared empty body skips parsing.
            long contentLength = responseBody.contentLength();
            if (contentType2 != null) {
                charset = contentType2.charset(Charset.forName("UTF-8"));
            }
            if (contentLength != 0) {
                // Reading a clone leaves the original bytes in the buffer for the caller
                // downstream.
                String cloneResponse = buffer.clone().readString(charset);
                // A body that is not a JSON object throws JSONException, which the catch handles.
                // The response is still returned, and a studio list URL also gets a failure event.
                JSONObject jsonObject = new JSONObject(cloneResponse);
                // optString returns an empty string for a missing key, so code and message are
                // never null in the equals calls below.
                String code = jsonObject.optString("code");
                String message = jsonObject.optString("msg");
                // Studio list data is nested twice: the outer data string is parsed as JSON and
                // its inner data string is mapped to LiveDataBean. A null or empty list counts as
                // a failure even when the code is "0".
                if (uriStr.contains("live/studio/list")) {
                    if ("0".equals(code)) {
                        String dataStr = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(dataStr)) {
                            JSONObject jsonObject1 = new JSONObject(dataStr);
                            if (jsonObject1 != null) {
                                String dddd = jsonObject1.optString("data");
                                if (!TextUtils.isEmpty(dddd)) {
                                    Gson gson = new Gson();
                                    LiveDataBean liveDataBean = gson.fromJson(dddd, LiveDataBean.class);
                                    if (liveDataBean != null) {
                                        if (liveDataBean.getList() == null || liveDataBean.getList().size() == 0) {
                                            HomeDataRequestFailedEvent homeDataRequestFailedEvent = new HomeDataRequestFailedEvent();
                                            homeDataRequestFailedEvent.setHeaders(request.headers().toString());
                                            homeDataRequestFailedEvent.setUrl(uriStr);
                                            homeDataRequestFailedEvent.setResponse(cloneResponse);
                                            EventBus.getDefault().post(homeDataRequestFailedEvent);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Any code other than "0" on the studio list posts the failure event with
                        // the request headers, URL and raw body.
                        HomeDataRequestFailedEvent homeDataRequestFailedEvent = new HomeDataRequestFailedEvent();
                        homeDataRequestFailedEvent.setHeaders(request.headers().toString());
                        homeDataRequestFailedEvent.setUrl(uriStr);
                        homeDataRequestFailedEvent.setResponse(cloneResponse);
                        EventBus.getDefault().post(homeDataRequestFailedEvent);
                    }
                } else if (uriStr.contains("common/banner/list")) {
                    if ("0".equals(code)) {
                        String dataStr = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(dataStr)){
                            // Banner data is saved only for code "0" and a non-empty data string.
                            CommonUtil.saveHomeBannerData(dataStr);
                        }
                    }
                }
                // These checks run for every URL, after the URL-specific ones. For 999999 only the
                // two exact messages post events, and any other message posts nothing.
                if (code.equals(Constants.Companion.getTOKEN_ERROR())) {
                    EventBus.getDefault().post(new TokenErrorEvent(message));
                } else if (code.equals("12003")) {
                    EventBus.getDefault().post(new UserRechargeEventBus(true));
                } else if (code.equals("999999")) {
                    if (message.equals("你的余额不足！"))
                        EventBus.getDefault().post(new UserRechargeEventBus(true));
                    else if (message.equals("无效的token。"))
                        EventBus.getDefault().post(new TokenErrorEvent("登录失效,请重新登录."));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If proceed itself threw, response is still null and the failure is handed on below.
            if (uriStr.contains("live/studio/list")) {
                HomeDataRequestFailedEvent homeDataRequestFailedEvent = new HomeDataRequestFailedEvent();
                homeDataRequestFailedEvent.setHeaders(request.headers().toString());
                homeDataRequestFailedEvent.setUrl(uriStr);
                // On failure the event carries the exception's text in place of a response body.
                homeDataRequestFailedEvent.setResponse(e.toString());
                EventBus.getDefault().post(homeDataRequestFailedEvent);

                // The match is case-sensitive on the exception's text, so only texts containing
                // lowercase "timeout" raise the count.
                if (homeDataRequestFailedEvent.getResponse().contains("timeout")) {
                    count++;
                    Log.e("HeaderInterceptor", "timeout count=" + count);
                }

            }
            if (response == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }

        return response;
    }
}

package com.valrelin.xxlive.op;

import android.content.Context;
import android.text.TextUtils;

import com.valrelin.xxlive.appcontent.HttpClientEngine;
import com.valrelin.xxlive.appcontent.HttpLoggingInterceptor;
import com.valrelin.xxlive.appcontent.JacksonConvert;
import com.valrelin.xxlive.appcontent.Logger;
import com.valrelin.xxlive.appcontent.RxThreadCallAdapater;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lazily created singleton for the OP (channel statistics) server. Its base URL is the channel
 * request domain that common/system/config/list stores (pref app_request_channel), read again on
 * every with(); until one is stored it is the main API's base URL.
 */
public class OPHttpClientEngine {
    public static Context context;
    private static OPHttpClientEngine httpClientEngine;

    private OkHttpClient okHttpClient;

    private String baseUrl;

    private OPHttpClientEngine() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(s -> Logger.log("OPHttp:" + s));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(HttpClientEngine.getSSLSocketFactory())
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                //禁止掉代理
                .proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static OPHttpClientEngine with() {
        if (httpClientEngine == null) {
            httpClientEngine = new OPHttpClientEngine();
        }
        String url = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getAPP_REQUEST_CHANNEL());
        if (TextUtils.isEmpty(url)) {
            url = Constants.Companion.getAPP_CURRENT_BASE_URL();
        }
        if (TextUtils.isEmpty(url)) {
            url = CommonUtil.getCloudShieldUrl(AppUtils.getDefaultUuu(context), 8080);
        }
        httpClientEngine.baseUrl = url.endsWith("/") ? url : url + "/";
        return httpClientEngine;
    }

    /**
     * Scalars comes first, so api/ips gets its raw text; every bean goes through JacksonConvert,
     * which also reports failed matchingData calls to err/addErrMsg.
     */
    public <T> T createApi(Class<T> cls) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(new RxThreadCallAdapater(Schedulers.newThread(), AndroidSchedulers.mainThread()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConvert.create())
                .build();
        return retrofit.create(cls);
    }
}

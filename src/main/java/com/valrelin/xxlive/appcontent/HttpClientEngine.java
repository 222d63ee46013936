/*
 * Lazily created singleton whose OkHttpClient runs calls through ResetUrlInterceptor, then
 * HeaderInterceptor, then body-level logging, with a 1-second connect timeout and no proxy. The
 * base URL is read from Constants once, when the engine is built. createApi replaces it only when
 * it is empty, with AppUtils.getDefaultUuu(context) passed through CommonUtil.getCloudShieldUrl
 * with port 8080. It then builds a fresh Retrofit for the interface with Jackson conversion and
 * RxThreadCallAdapater on new-thread and main-thread schedulers.
 */
package com.valrelin.xxlive.appcontent;

import android.content.Context;
import android.text.TextUtils;

import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;

import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpClientEngine {
    /**
     * Must be set before the first createApi that finds baseUrl empty, because the fallback reads
     * it.
     */
    public static Context context;
    private static HttpClientEngine httpClientEngine;

    private OkHttpClient okHttpClient;

    /**
     * Per instance, unlike DjHttpClientEngine's static field, and never changed once non-empty, so
     * later changes to the constant are not picked up.
     */
    private String baseUrl;

    /**
     * If building the client throws, the error is only printed and okHttpClient stays null for
     * createApi to hand to Retrofit.
     */
    private HttpClientEngine() {
        baseUrl = Constants.Companion.getAPP_CURRENT_BASE_URL();
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpClientLogger.INSTANCE);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Interceptors run in the order they are added, so HeaderInterceptor sees the request
            // after ResetUrlInterceptor and the logger sees the headers HeaderInterceptor added.
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory())
                    .hostnameVerifier(getHostnameVerifier())
                    .addInterceptor(new ResetUrlInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(1, TimeUnit.SECONDS)
                    //禁止掉代理
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .build();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HttpClientEngine with() {
        if (httpClientEngine == null) {
            httpClientEngine = new HttpClientEngine();
        }
        return httpClientEngine;
    }

    public <T> T createApi(Class<T> cls) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = CommonUtil.getCloudShieldUrl(AppUtils.getDefaultUuu(context), 8080);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(new RxThreadCallAdapater(Schedulers.newThread(), AndroidSchedulers.mainThread()))
                .addConverterFactory(JacksonConvert.create())
                .build();
        return retrofit.create(cls);
    }

    /**
     * Public and static here, unlike in DjHttpClientEngine. It wraps the default trust managers in
     * an SSL context and turns any failure into a RuntimeException.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}

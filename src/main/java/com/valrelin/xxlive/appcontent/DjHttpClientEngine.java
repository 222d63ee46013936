/*
 * Lazily created singleton holding one OkHttpClient, which runs calls through DjHeaderInterceptor
 * and then body-level logging, with a 10-second connect timeout and no proxy. Each with() call
 * recomputes the static base URL from the config bean's flow platform URL, and uses
 * AppUtils.getDefaultUuu(context) when that URL is empty. createApi builds a fresh Retrofit over
 * the shared client for the given interface, using the scalars converter and RxThreadCallAdapater
 * with new-thread and main-thread schedulers.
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
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DjHttpClientEngine {
    /**
     * Must be set before with() runs whenever the flow platform URL is empty, because the fallback
     * reads it.
     */
    public static Context context;
    private static DjHttpClientEngine httpClientEngine;

    private OkHttpClient okHttpClient;

    /**
     * Static and rewritten by both with() and createApi, so its value depends on the most recent
     * of those calls.
     */
    private static String baseUrl;

    /**
     * If building the client throws, the error is only printed and okHttpClient stays null, which
     * is then what createApi hands to Retrofit.
     */
    private DjHttpClientEngine() {
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(DjHttpClientLogger.INSTANCE);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory())
                    .hostnameVerifier(getHostnameVerifier())
                    .addInterceptor(new DjHeaderInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    //禁止掉代理
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .build();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DjHttpClientEngine with() {
        baseUrl = TextUtils.isEmpty(Constants.Companion.getConfigBean().getFlow_platform_url()) ? AppUtils.getDefaultUuu(context) : Constants.Companion.getConfigBean().getFlow_platform_url();
        // The engine is built once, on the first call, and later calls reuse it while still
        // recomputing baseUrl.
        if (httpClientEngine == null) {
            httpClientEngine = new DjHttpClientEngine();
        }
        return httpClientEngine;
    }

    public <T> T createApi(Class<T> cls) {
        // The converted URL overwrites baseUrl, so a second createApi with no with() in between
        // passes the already converted URL through getCloudShieldUrl again.
        baseUrl = CommonUtil.getCloudShieldUrl(baseUrl, 8443);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(new RxThreadCallAdapater(Schedulers.newThread(), AndroidSchedulers.mainThread()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit.create(cls);
    }

    /**
     * Wraps the platform's default trust managers in an SSL context, and any failure becomes a
     * RuntimeException that the constructor's catch prints.
     */
    private SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private TrustManager[] getTrustManager() {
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

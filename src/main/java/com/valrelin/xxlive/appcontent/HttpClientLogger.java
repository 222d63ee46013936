package com.valrelin.xxlive.appcontent;

/**
 * 网络请求日志
 */
public final class HttpClientLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Stateless shared instance. Every line of HttpClientEngine goes to Logger, marked "Http:".
     */
    public static final HttpClientLogger INSTANCE = new HttpClientLogger();

    private HttpClientLogger(){}
    @Override
    public final void log(String message) {
        Logger.log("Http:" + message);
    }
}

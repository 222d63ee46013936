package com.valrelin.xxlive.appcontent;

/**
 * 网络请求日志
 */
public final class HttpClientLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Stateless shared instance. Every line goes to Logger, marked "Http:", as in HttpClientEngine.
     */
    public static final HttpClientLogger INSTANCE = new HttpClientLogger();

    private HttpClientLogger(){}
    @Override
    public final void log(String message) {
        Logger.log("Http:" + message);
    }
}

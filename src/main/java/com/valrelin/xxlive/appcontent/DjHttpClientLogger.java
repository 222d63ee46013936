package com.valrelin.xxlive.appcontent;

/**
 * 描述：打印网络请求日志
 */
public final class DjHttpClientLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Stateless shared instance. Every line of DjHttpClientEngine goes to Logger, marked "Http:".
     */
    public static final DjHttpClientLogger INSTANCE = new DjHttpClientLogger();

    private DjHttpClientLogger(){}
    @Override
    public final void log(String message) {
        Logger.log("Http:" + message);
    }
}

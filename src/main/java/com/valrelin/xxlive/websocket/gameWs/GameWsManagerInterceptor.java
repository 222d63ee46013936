package com.valrelin.xxlive.websocket.gameWs;

import java.io.IOException;

import com.valrelin.xxlive.tools.Constants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stateless singleton, so one instance can be shared by every client; each request of
 * GameWsManager's client gets the X-real-IP header from the current IP and proceeds.
 */
public final class GameWsManagerInterceptor implements Interceptor {
    public static final GameWsManagerInterceptor INSTANCE = new GameWsManagerInterceptor();

    private GameWsManagerInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("X-real-IP", Constants.Companion.getCURRENT_IP());
        return chain.proceed(builder.build());
    }
}

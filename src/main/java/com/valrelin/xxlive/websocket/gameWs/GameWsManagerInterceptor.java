package com.valrelin.xxlive.websocket.gameWs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stateless singleton, so one instance can be shared by every client; each call is handed straight
 * to GameWsManager.interceptRequest.
 */
public final class GameWsManagerInterceptor implements Interceptor {
    public static final GameWsManagerInterceptor INSTANCE = new GameWsManagerInterceptor();

    private GameWsManagerInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return GameWsManager.interceptRequest(chain);
    }
}

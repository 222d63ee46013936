package com.valrelin.xxlive.appcontent;

import rx.functions.Func1;

/**
 * 用于转换服务器请求结果
 */
public final class KickUserFunc implements Func1 {
    /**
     * Stateless shared instance. call returns its input unchanged, as kickUser's own identity map
     * does.
     */
    public static final KickUserFunc INSTANCE = new KickUserFunc();

    private KickUserFunc(){}
    @Override
    public final Object call(Object data) {
        return data;
    }

}

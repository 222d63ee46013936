/*
 * Stateless Func1 that casts its input to HttpDataRes, passes it to
 * AppRetrofitUtils._lambda$getLiveList$0 and returns that result; INSTANCE is the shared object.
 */
package com.valrelin.xxlive.appcontent;

import com.valrelin.xxlive.base.HttpDataRes;

import rx.functions.Func1;

/**
 * 用于转换服务器请求结果
 */
public final class LiveListFunc implements Func1 {
    public static final LiveListFunc INSTANCE = new LiveListFunc();

    private LiveListFunc(){}
    @Override
    public final Object call(Object data) {
        return AppRetrofitUtils._lambda$getLiveList$0((HttpDataRes) data);
    }

}

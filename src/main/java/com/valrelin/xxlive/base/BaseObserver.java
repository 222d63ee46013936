/*
 * Routes every RxJava error to one abstract onError(NetException) callback, so subscribers handle
 * a single error type and keep onCompleted as a no-op.
 */
package com.valrelin.xxlive.base;

import com.valrelin.xxlive.appcontent.NetException;

import rx.Subscriber;

public abstract class BaseObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NetException) {
            onError((NetException) e);
        } else {
            // Any other throwable is wrapped with a fixed network-error message; e.g. a timeout
            // exception arrives as a NetException.
            onError(new NetException(e, "网络错误,请检查网络"));
        }
    }

    protected abstract void onError(NetException netException);
}

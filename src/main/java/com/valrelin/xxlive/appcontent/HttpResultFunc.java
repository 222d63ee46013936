/*
 * Rx error handler that turns any throwable into an error Observable carrying ExceptionApi's
 * NetException, or carrying the mapping's own exception if the mapping throws.
 */
package com.valrelin.xxlive.appcontent;

import rx.Observable;
import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        try {
            return Observable.error(ExceptionApi.excuteException(throwable));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

}

/*
 * Wraps RxJavaCallAdapterFactory so that Retrofit service methods returning Observable get their
 * threading applied in one place. get() asks the stock factory for an adapter. Only for Observable
 * return types does it return a delegating adapter that adds subscribeOn and observeOn to the
 * result.
 */
package com.valrelin.xxlive.appcontent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Scheduler;

/**
 * Rx call adapter: every Observable the service returns subscribes on the first scheduler and
 * delivers on the second. Other return types (e.g. Call) are left to Retrofit's own adapters.
 */
public class RxThreadCallAdapater extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    public RxThreadCallAdapater(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
        // A null adapter, meaning a non-Rx type, or any Rx type other than Observable is passed
        // back unchanged. Only Observable gets the scheduler wrapping.
        if (adapter == null || getRawType(returnType) != Observable.class) {
            return adapter;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // Delegating keeps the body type the stock adapter derived, such as User for
                // Observable<User>.
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return ((Observable<?>) adapter.adapt(call))
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler);
            }
        };
    }
}

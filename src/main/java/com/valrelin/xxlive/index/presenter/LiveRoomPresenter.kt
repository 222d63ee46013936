/*
 * Runs a once-per-second countdown for a LiveRoomView and tells the view when it ends.
 * ticketsSubscription holds the running timer, so a new start or detachView can cancel it.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.index.view.LiveRoomView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveRoomPresenter (context: Context) : BasePresenter<LiveRoomView>(context){
        var ticketsSubscription: Subscription? = null

    override fun attachView(mvp: LiveRoomView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        // Cancelled before super.detachView so the timer cannot reach a detached view.
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = null
        super.detachView()
    }
    /**
     * Cancels any earlier countdown first, so only one runs. interval emits 0, 1, 2 from the
     * start, and map turns these into date, date-1 and onward. take(date) stops after date values:
     * for date = 3 it emits 3, 2, 1 over about two seconds, then onCompleted calls the view.
     */
    fun onTicketsTime(date:Int){
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { date - it }
                .take(date)
                .subscribe(object : Observer<Any> {
                    override fun onNext(o: Any) {
                        onNext(o as Long)
                    }

                    fun onNext(aLong: Long) {

                    }
                    override fun onCompleted() {
                       mvpView?.onTicketsTime()
                    }
                    override fun onError(e: Throwable) {
                    }
                })
    }

}

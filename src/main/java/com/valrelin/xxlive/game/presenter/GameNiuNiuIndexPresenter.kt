/*
 * Runs the niu-niu screen's per-second countdown, writing the remaining seconds into a TextView
 * and reporting an open or closed flag to the view. The Subscription kept in ticketsSubscription
 * lets a restart or detachView cancel the timer, so only one countdown writes to the label at a
 * time.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context
import android.widget.TextView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.game.view.GameNiuNiuIndexView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GameNiuNiuIndexPresenter(context: Context) : BasePresenter<GameNiuNiuIndexView>(context) {
    var ticketsSubscription: Subscription? = null
    override fun attachView(mvp: GameNiuNiuIndexView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        ticketsSubscription?.unsubscribe()
        ticketsSubscription=null
        super.detachView()
    }



    fun onTicketsTime(date:Int, timeTV:TextView){
        // Cancels and clears any earlier countdown before a new one replaces it, so an older timer
        // cannot keep overwriting the label.
        if(ticketsSubscription!=null){
            ticketsSubscription?.unsubscribe()
            ticketsSubscription=null
        }
        ticketsSubscription= Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {  t->
                    date.toLong()-t
                }
                .take(date)
                . subscribe(object : Observer<Long> {

                    override fun onCompleted() {

                    }
                    override fun onError(e: Throwable) {

                    }
                    // Each tick runs on the main thread because of observeOn, so the TextView can
                    // be updated directly.
                    override fun onNext(value: Long) {

                        // With fewer than six seconds left, the "ing" string is shown and false is
                        // reported to the view. Otherwise the regular string is shown and true is
                        // reported.
                        if(value<6){
                            timeTV.setText(String.format(context.getString(R.string.game_open_time_ing),String.format("%02d",value)))

                            getMvpView()?.onCloseGameStatus(false)
                        }else{
                            timeTV.setText(String.format(context.getString(R.string.game_open_time),String.format("%02d",value)))
                            getMvpView()?.onCloseGameStatus(true)
                        }
                    }

                })

    }
}

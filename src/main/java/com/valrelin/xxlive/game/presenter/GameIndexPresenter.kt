/*
 * Gives the game screen a fixed list of price options and a countdown that ticks once per second
 * in a TextView. The running countdown is held in ticketsSubscription. A new countdown cancels the
 * old one, and detachView cancels it before the base class releases the view.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context
import android.widget.TextView

import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.game.bean.GamePriceBean
import com.valrelin.xxlive.game.view.GameIndexView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GameIndexPresenter(context: Context): BasePresenter<GameIndexView>(context) {
    var ticketsSubscription: Subscription? = null
    override fun attachView(mvp: GameIndexView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = null
        super.detachView()
    }

    /**
     * Six options in ascending order, each label matching its number; only the first passes true
     * as its third argument. The list is delivered only while a view is attached.
     */
    fun onGamePriceList(){
        var gamePriceBeans = ArrayList<GamePriceBean>()
        gamePriceBeans.add(GamePriceBean("2",2,true))
        gamePriceBeans.add(GamePriceBean("5",5,false))
        gamePriceBeans.add(GamePriceBean("10",10,false))
        gamePriceBeans.add(GamePriceBean("20",20,false))
        gamePriceBeans.add(GamePriceBean("50",50,false))
        gamePriceBeans.add(GamePriceBean("100",100,false))

        if(isViewAttached()){
            getMvpView()?.onGamePriceList(gamePriceBeans)
        }
    }

    fun onTicketsTime(date:Int, timeTV:TextView){
        // Stops any earlier countdown so that two timers never write into the same TextView.
        ticketsSubscription?.unsubscribe()
        ticketsSubscription= Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t->
                    date.toLong()-t
                }
                .take(date)
                . subscribe(object : Observer<Long> {

                    override fun onCompleted() {

                    }
                    override fun onError(e: Throwable) {

                    }
                    override fun onNext(value: Long) {

                        // A tick already queued on the main thread can arrive after detach, so it
                        // is dropped here.
                        if(!isViewAttached()) return
                        // Values 5 down to 1 use the alternate string and report false; 6 and
                        // above report true.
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

/*
 * Builds betting lists for a GameNiuNiuPayView, submits bet orders and runs a countdown. The two
 * list methods work locally and pass their results straight to the view. onGameNiuNiuPay turns
 * chosen options into GamePayRes orders and posts them through AppRetrofitUtils.onGameNiuNiuPay.
 * ticketsSubscription is the only state added here: each new countdown replaces it and detachView
 * releases it.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameDoubleBean
import com.valrelin.xxlive.game.bean.GamePayBean
import com.valrelin.xxlive.game.bean.GamePayRes
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.game.view.GameNiuNiuPayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GameNiuNiuPayPresenter(context: Context) : BasePresenter<GameNiuNiuPayView>(context) {
    /**
     * Holds the countdown started by onTicketsTime; it is null before the first countdown and
     * after detachView.
     */
    var ticketsSubscription: Subscription? = null
    override fun attachView(mvp: GameNiuNiuPayView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
        // Stops the countdown so later ticks no longer touch the TextView or the detached view.
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = null

    }

    /**
     * Flattens the options of every play into one list and sets each option's current to the index
     * of its play, changing the beans in place. For example, plays with 3 and 2 options give 5
     * items with current 0, 0, 0, 1, 1.
     */
    fun onEditPayList(list: ArrayList<GamePlayListBean>) {
        var niuPayList = ArrayList<GamePlayGuessListBean>()
        list.forEachIndexed { index, gamePlayListBean ->
            var guessBean = gamePlayListBean.optionsList
            guessBean.forEach {
                it.current = index
                niuPayList.add(it)
            }
        }
        mvpView?.onEditPayList(niuPayList)
    }

    /**
     * Offers the fixed multipliers 1, 2, 5, 10, 15 and 20; only the first is built with true as
     * its second argument.
     */
    fun onGameDoubleList() {
        var list = ArrayList<GameDoubleBean>()
        list.add(GameDoubleBean(1, true))
        list.add(GameDoubleBean(2, false))
        list.add(GameDoubleBean(5, false))
        list.add(GameDoubleBean(10, false))
        list.add(GameDoubleBean(15, false))
        list.add(GameDoubleBean(20, false))
        mvpView?.onGameDoubleList(list)
    }

    /**
     * Each order's amount is the option's own money when it is filled in, otherwise the shared
     * money, multiplied by double. With money 10 and double 5, an option holding "20" pays "100"
     * and an empty one pays "50".
     */
    fun onGameNiuNiuPay(double: Int, money: Int, list: ArrayList<GamePlayGuessListBean>, platformAnchorId: String) {
        mvpView?.showLoading()
        var gamerList = ArrayList<GamePayRes>()
        list.forEachIndexed { index, gamePlayGuessListBean ->
            // 用户手动输入的
            var guessMoney = if (TextUtils.isEmpty(gamePlayGuessListBean.money)) {
                money
            } else {
                gamePlayGuessListBean.money.toInt()
            }
            var payMoney = guessMoney * double
            val gamePayRes = GamePayRes(payMoney.toString(), gamePlayGuessListBean.betOption, gamePlayGuessListBean.betTypeCode)
            if (!TextUtils.isEmpty(platformAnchorId)) {
                gamePayRes.anchorUserId = platformAnchorId
            }
            gamerList.add(gamePayRes)
        }

        val userToken = SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
        val jti = SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        setSubscriptio(AppRetrofitUtils.onGameNiuNiuPay(userToken, jti, gamerList).subscribe(object : BaseObserver<GamePayBean>() {
            override fun onNext(bean: GamePayBean) {
                mvpView?.onGamePay(bean)
                mvpView?.hideLoading()
            }

            // Every failure shows its message, and only code "12005" also calls onGamePayError;
            // loading is hidden on both the success and failure paths.
            override fun onError(ex: NetException) {
                ex?.apply {
                    mvpView?.showToast(msg)
                }
                if (ex.code.equals("12005")) {
                    mvpView?.onGamePayError()
                }
                mvpView?.hideLoading()
            }

        }))

    }


    /**
     * Cancels any earlier countdown first so only one writes to the views. interval emits 0, 1, 2
     * and so on, map turns these into date, date-1 and so on, and take(date) stops after date
     * values, so the last value is 1. Values arrive on the main thread, which the TextView updates
     * need.
     */
    fun onTicketsTime(no: String, date: Int, timeTV: TextView) {
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map({ t -> date - t })
                .take(date)
                .subscribe(object : Observer<Long> {
                    override fun onNext(value: Long) {
                        // The shift by one shows date-1 down to 0. With date 10 the text runs from
                        // 09 to 00, and from 05 onward the other string is used and
                        // onCloseGameStatus gets false.
                        var sub = value - 1
                        if (sub < 6) {
                            timeTV.setText(String.format(context.getString(R.string.game_pay_time_ing), no, String.format("%02d", sub)))
                            mvpView?.onCloseGameStatus(false)
                        } else {
                            timeTV.setText(String.format(context.getString(R.string.game_pay_time), no, String.format("%02d", sub)))
                            mvpView?.onCloseGameStatus(true)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    // Runs after the last tick. With date 0, take emits nothing and this closing
                    // text appears at once.
                    override fun onCompleted() {
                        timeTV.setText(String.format(context.getString(R.string.game_pay_time_ing_close), no))
                    }

                })


    }

}

/*
 * Prepares bet data for a GamePayView, places bets and shows a per-second countdown. onEditPayList
 * and onGameDoubleList hand locally built lists to the view. onGamePay converts chosen options
 * into GamePayRes orders and sends them with stored tokens through AppRetrofitUtils.onGamePay. The
 * countdown subscription in ticketsSubscription is the only added state; it is replaced for each
 * countdown and dropped in detachView.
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
import com.valrelin.xxlive.game.view.GamePayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GamePayPresenter(context: Context) : BasePresenter<GamePayView>(context) {
    /**
     * Holds the current countdown; it stays null until onTicketsTime runs and is cleared again on
     * detach.
     */
    var ticketsSubscription: Subscription? = null
    override fun attachView(mvp: GamePayView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
        // Ends the timer so no tick updates the TextView or calls the view after detach.
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = null

    }

    /**
     * Puts all options of all plays into one flat list, writing the parent play's position into
     * each option's current field. For example, two plays with 2 and 3 options yield current
     * values 0, 0, 1, 1, 1.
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
     * Builds the six multipliers 1, 2, 5, 10, 15 and 20, passing true only for 1.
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
     * The amount sent per option is its typed money, or the shared money when blank, times double,
     * sent as a string. With money 20 and double 2, a typed "15" becomes "30" and a blank one
     * becomes "40".
     */
    fun onGamePay(double: Int, money: Int, list: ArrayList<GamePlayGuessListBean>, platformAnchorId: String) {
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
            var gamePayRes = GamePayRes(payMoney.toString(), gamePlayGuessListBean.betOption, gamePlayGuessListBean.betTypeCode)
            // A blank platformAnchorId leaves anchorUserId unset on every order.
            if (!TextUtils.isEmpty(platformAnchorId)) {
                gamePayRes.anchorUserId = platformAnchorId
            }
            gamerList.add(gamePayRes)
        }
        // The user token and JWT token are read from shared preferences each time and sent with
        // the order list.
        val userToken = SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
        val jti = SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        setSubscriptio(AppRetrofitUtils.onGamePay(userToken, jti, gamerList).subscribe(object : BaseObserver<GamePayBean>() {
            override fun onNext(bean: GamePayBean) {
                mvpView?.onGamePay(bean)
                mvpView?.hideLoading()
            }

            // The server message is always toasted, code "12005" additionally triggers
            // onGamePayError, and loading is hidden either way.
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
     * Replaces any running countdown. map turns the interval's 0, 1, 2 and so on into date, date-1
     * and so on, and take(date) keeps exactly date values, ending at 1. Ticks are observed on the
     * main thread so the TextView can be set.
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
                        // Displays one less than the mapped value, so date 8 shows 07 down to 00.
                        // Values 05 and below switch to the game_pay_time_ing text and pass false
                        // to onCloseGameStatus.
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

                    // Called once the countdown is exhausted; a date of 0 reaches this
                    // immediately.
                    override fun onCompleted() {
                        timeTV.setText(String.format(context.getString(R.string.game_pay_time_ing_close), no))
                    }

                })


    }

}

/*
 * Supplies the game hall with a fixed local game list plus three server calls (open, up and down)
 * for a given game. All three calls build the same request body. Gson serialises an OpenGameRes
 * holding the game id, the product type and the current time in Unix seconds, AESUtils encrypts
 * that JSON with the key from AppUtils.getUuidKey, and the result is sent as a JSON body along
 * with the user and JWT tokens from SharedPrefUtil. onUpGame and onDownGame both store the
 * returned Double in GameConstants.userGameAmount, which other screens can read. The open and down
 * calls show a loading indicator and clear it on both success and error.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.google.gson.Gson
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameDetailBean
import com.valrelin.xxlive.game.view.GameHallView
import com.valrelin.xxlive.index.bean.OpenGameRes
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody

class GameHallPresenter(context: Context) : BasePresenter<GameHallView>(context) {

    override fun attachView(mvp: GameHallView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Builds the list locally with no request: each drawable game_tiger_N is paired with the id
     * string N+1, so game_tiger_0 gets "1" and game_tiger_21 gets "22". That gives 22 entries in
     * that order.
     */
    fun onGameList() {
        val list = ArrayList<GameDetailBean>()
        list.add(GameDetailBean(R.drawable.game_tiger_0, "1"))
        list.add(GameDetailBean(R.drawable.game_tiger_1, "2"))
        list.add(GameDetailBean(R.drawable.game_tiger_2, "3"))
        list.add(GameDetailBean(R.drawable.game_tiger_3, "4"))
        list.add(GameDetailBean(R.drawable.game_tiger_4, "5"))
        list.add(GameDetailBean(R.drawable.game_tiger_5, "6"))
        list.add(GameDetailBean(R.drawable.game_tiger_6, "7"))
        list.add(GameDetailBean(R.drawable.game_tiger_7, "8"))
        list.add(GameDetailBean(R.drawable.game_tiger_8, "9"))
        list.add(GameDetailBean(R.drawable.game_tiger_9, "10"))
        list.add(GameDetailBean(R.drawable.game_tiger_10, "11"))
        list.add(GameDetailBean(R.drawable.game_tiger_11, "12"))
        list.add(GameDetailBean(R.drawable.game_tiger_12, "13"))
        list.add(GameDetailBean(R.drawable.game_tiger_13, "14"))
        list.add(GameDetailBean(R.drawable.game_tiger_14, "15"))
        list.add(GameDetailBean(R.drawable.game_tiger_15, "16"))
        list.add(GameDetailBean(R.drawable.game_tiger_16, "17"))
        list.add(GameDetailBean(R.drawable.game_tiger_17, "18"))
        list.add(GameDetailBean(R.drawable.game_tiger_18, "19"))
        list.add(GameDetailBean(R.drawable.game_tiger_19, "20"))
        list.add(GameDetailBean(R.drawable.game_tiger_20, "21"))
        list.add(GameDetailBean(R.drawable.game_tiger_21, "22"))
        // Delivered synchronously to the view; nothing is delivered if no view is attached.
        mvpView?.onGameList(list)
    }

    fun onOpenGame(gameId:String, productType:String) {
        // Loading is shown first, and hideLoading runs in both callbacks, so the indicator is
        // cleared whichever way the request ends.
        mvpView?.showLoading()
        // The timestamp is taken on each call and truncated to whole seconds, for example 12345678
        // ms gives "12345", so repeated requests for the same game carry different timestamps.
        setSubscriptio(
            AppRetrofitUtils.onOpenGame(
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.USER_TOKEN
                ),
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.JWT_TOKEN
                ),
                RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"),
                    AESUtils.encrypt(
                        Gson().toJson(
                            OpenGameRes(
                                gameId,
                                productType,
                                (System.currentTimeMillis() / 1000).toString()
                            )
                        ),
                        AppUtils.getUuidKey(context),
                    )
                ),
            ).subscribe(object : BaseObserver<String>() {
                override fun onNext(gameUrl: String) {
                    // The view gets back the same gameId and productType it asked for, together
                    // with the returned game URL.
                    mvpView?.onOpenGame(gameId, productType, gameUrl)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

            })
        )
    }

    fun onUpGame(gameId:String, productType:String) {
        // Unlike the other two calls, this one shows no loading indicator, so the user sees only
        // failures, as a toast.
        setSubscriptio(
            AppRetrofitUtils.onUpGame(
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.USER_TOKEN
                ),
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.JWT_TOKEN
                ),
                RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"),
                    AESUtils.encrypt(
                        Gson().toJson(
                            OpenGameRes(
                                gameId,
                                productType,
                                (System.currentTimeMillis() / 1000).toString()
                            )
                        ),
                        AppUtils.getUuidKey(context),
                    )
                ),
            ).subscribe(object : BaseObserver<Double>() {
                override fun onNext(money: Double) {
                    // Replaces the shared amount with the server's value rather than adding to it.
                    GameConstants.userGameAmount = money
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }

    /**
     * Sends the same body and tokens as onOpenGame, but to a different endpoint, and the reply is
     * a Double amount instead of a URL.
     */
    fun onDownGame(gameId:String, productType:String) {
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onDownGame(
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.USER_TOKEN
                ),
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.JWT_TOKEN
                ),
                RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"),
                    AESUtils.encrypt(
                        Gson().toJson(
                            OpenGameRes(
                                gameId,
                                productType,
                                (System.currentTimeMillis() / 1000).toString()
                            )
                        ),
                        AppUtils.getUuidKey(context),
                    )
                ),
            ).subscribe(object : BaseObserver<Double>() {
                override fun onNext(money: Double) {
                    // Stores the amount exactly as onUpGame does, then clears the loading
                    // indicator.
                    GameConstants.userGameAmount = money
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

            })
        )
    }
}

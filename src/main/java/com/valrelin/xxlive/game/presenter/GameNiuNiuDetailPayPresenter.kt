/*
 * Loads one page of a game's pay log and passes its data to the view. It shows the error message
 * as a toast when the request fails. Both tokens are read from shared preferences on every call.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GamePayLogBean
import com.valrelin.xxlive.game.view.GameNiuNiuDetailPayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class GameNiuNiuDetailPayPresenter(context: Context) : BasePresenter<GameNiuNiuDetailPayView>(context) {


    override fun attachView(mvp: GameNiuNiuDetailPayView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    public fun getGameNiuNiuPayLog(gameId:String,page:Int) {
        // Requests pages of 50 records for the given gameId and page, and hands the subscription
        // to the base class through setSubscriptio.
        setSubscriptio(AppRetrofitUtils.getGameNiuNiuPayLog(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN), SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),gameId,page,50).subscribe(object : BaseObserver<GamePayLogBean>() {
             override fun onNext(bean: GamePayLogBean) {


                 // Only the data part of the response reaches the view.
                 getMvpView()?.getGamePayLog(bean.data)


            }

            override fun onError(ex: NetException) {
                 getMvpView()?.showToast(ex.msg)
            }
        }))

    }
}

/*
 * Fetches one page of pay-log records for a game and forwards the data to the attached
 * GameDetailPayView, in the same way as the open-log presenter. Both tokens are read from
 * SharedPrefUtil at call time, the page size is fixed at 50, and the subscription goes through
 * setSubscriptio.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GamePayLogBean
import com.valrelin.xxlive.game.view.GameDetailPayView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class GameDetailPayPresenter(context: Context) : BasePresenter<GameDetailPayView>(context) {

    override fun attachView(mvp: GameDetailPayView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    fun getGamePayLog(gameId:String, page:Int) {
        setSubscriptio(
            AppRetrofitUtils.getGamePayLog(
                SharedPrefUtil.with(
                    context
                ).getStringEntity(
                    Constants.USER_TOKEN
                ),
                SharedPrefUtil.with(context).getStringEntity(
                    Constants.JWT_TOKEN
                ),gameId, page, 50
            ).subscribe(object : BaseObserver<GamePayLogBean>() {
                override fun onNext(bean: GamePayLogBean) {
                    // Only bean.data reaches the view, and only while a view is attached.
                    mvpView?.getGamePayLog(bean.data)
                }

                override fun onError(ex: NetException) {
                    // Errors show the NetException message as a toast and leave the view's current
                    // data as it was.
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }
}

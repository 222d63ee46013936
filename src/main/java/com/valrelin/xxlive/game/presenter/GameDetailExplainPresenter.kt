/*
 * Fetches one page of open-log records for a game and passes the data to the attached
 * GameDetailExplainView. The user token and JWT token are read from SharedPrefUtil on every call,
 * and the page size is fixed at 50. The subscription is handed to setSubscriptio from the base
 * presenter.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameOpenLogBean
import com.valrelin.xxlive.game.view.GameDetailExplainView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class GameDetailExplainPresenter(context: Context) : BasePresenter<GameDetailExplainView>(context) {

    override fun attachView(mvp: GameDetailExplainView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    fun getGameOpenLog(gameId:String, page:Int) {
        setSubscriptio(AppRetrofitUtils.getGameOpenLog(
            SharedPrefUtil.with(
                context
            ).getStringEntity(
                Constants.USER_TOKEN
            ),
            SharedPrefUtil.with(
                context
            ).getStringEntity(
                Constants.JWT_TOKEN
            ),gameId, page, 50
        ).subscribe(object : BaseObserver<GameOpenLogBean>() {
            override fun onNext(bean: GameOpenLogBean) {
                // The safe call drops the result if the view has been detached in the meantime.
                mvpView?.getGameOpenLog(bean.data)
            }

            override fun onError(ex: NetException) {
                // Failures reach the user only as a toast with the NetException message.
                mvpView?.showToast(ex.msg)
            }
        }))
    }
}

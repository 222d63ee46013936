/*
 * Fetches one page of a niu-niu game's open log and gives its data to the view. A failed request
 * shows a toast instead. The user and JWT tokens are read from shared preferences each time a page
 * is requested.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogBean
import com.valrelin.xxlive.game.view.GameNiuNiuOpenLogView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class GameNiuNiuOpenLogPresenter(context: Context) : BasePresenter<GameNiuNiuOpenLogView>(context) {


    override fun attachView(mvp: GameNiuNiuOpenLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    fun getGameNiuNiuOpenLog(gameId:String, page:Int) {
        // Each request asks for 50 records of the given page. The resulting subscription is passed
        // to the base class through setSubscriptio.
        setSubscriptio(AppRetrofitUtils.getGameNiuNiuOpenLog(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN), SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN), gameId, page, 50).subscribe(object : BaseObserver<GameNiuNiuOpenLogBean>() {
            override fun onNext(bean: GameNiuNiuOpenLogBean) {



                 // The view gets bean.data rather than the whole response bean.
                 getMvpView()?.getGameNiuNiuOpenLog(bean.data)


            }

            override fun onError(ex: NetException) {
                getMvpView()?.showToast(ex.msg)
            }
        }))

    }
}

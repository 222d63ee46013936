/*
 * Runs the gold-exchange screen's two network calls: one loads a channel list and one submits an
 * exchange. Both read the user token and the JWT from SharedPrefUtil at call time, so each request
 * uses the values stored then. Each method shows loading, subscribes to an AppRetrofitUtils
 * observable, and registers the subscription through setSubscriptio. Results and errors go to the
 * attached view through mvpView, whose ?. calls do nothing when it is null.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ExchangeBean
import com.valrelin.xxlive.account.bean.ExchangeGoldRes
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.account.view.RechargeExchangeView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

class RechargeExchangePresenter(context: Context) : BasePresenter<RechargeExchangeView>(context) {
    override fun attachView(mvp: RechargeExchangeView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Sends the fixed numbers 0 and 100 with the tokens. On success it only hides loading. On
     * failure it hides loading and shows the NetException message.
     */
    fun onChangeGoldList(){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onChangeGoldList(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                0,100
            ).subscribe(object: BaseObserver<ArrayList<RechargeChannelBean>>(){
                override fun onNext(list: ArrayList<RechargeChannelBean>) {
                    mvpView?.hideLoading()

                }

                override fun onError(ex: NetException) {
                    mvpView?.hideLoading()
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }

    /**
     * Wraps the gold string unchanged in ExchangeGoldRes, so any formatting or checking is left to
     * the caller or the server.
     */
    fun onExchangeGold(gold:String){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onChangeGold(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                ExchangeGoldRes(gold)
            ).subscribe(object: BaseObserver<ExchangeBean>(){
                // Shows a fixed success toast, gives the ExchangeBean to the view, and hides
                // loading only after that.
                override fun onNext(bean: ExchangeBean) {
                    mvpView?.showToast("兑换成功")
                    mvpView?.onExchangeGold(bean)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.hideLoading()
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }
}

/*
 * Creates a recharge order and reports the result to the attached view. onCreateRecharge shows
 * loading, sends the stored user and JWT tokens with a CreateRechargeRes built from its three
 * arguments, and subscribes with a BaseObserver. On success, the returned url goes to the view. On
 * failure, the error message is shown as a toast. Every view call is null-safe, so a detached view
 * receives nothing.
 */
package com.valrelin.xxlive.recharge.general

import android.content.Context
import com.valrelin.xxlive.account.bean.CreateRechargeRes
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class GeneralRechargePresenter(context: Context) : BasePresenter<GeneralRechargeView>(context) {


    override fun attachView(mvp: GeneralRechargeView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onCreateRecharge(agentChargeType:String,amount:String,payPlatformCode:String) {
        mvpView?.showLoading()
        val subscription = AppRetrofitUtils.onCreateRecharge(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN), CreateRechargeRes(agentChargeType,amount,payPlatformCode))
            .subscribe(object : BaseObserver<String>() {

                // The url is handed over before loading is hidden. onError reverses this order,
                // hiding loading before the toast.
                override fun onNext(url: String) {
                    mvpView?.onCreateRecharge(url)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.hideLoading()
                    mvpView?.showToast(ex.msg)
                }
            })
        // The subscription is registered with BasePresenter instead of being kept in this class.
        setSubscriptio(subscription)
    }
}

/*
 * Loads recharge channels, creates recharge orders and pages through recharge lines, each through
 * AppRetrofitUtils. Each call sends the user token and the JWT from SharedPrefUtil and registers
 * its subscription with setSubscriptio. Only onCreateRecharge shows a loading indicator; the other
 * two report errors as a toast only. The channel list is also cached as JSON under
 * Constants.RECHARGE_INFO, so other code can read the last fetched list without a request.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.valrelin.xxlive.account.bean.CreateRechargeRes
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.account.bean.RechargeLineDataBean
import com.valrelin.xxlive.account.view.RechargeIndexView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

class RechargeIndexPresenter(context: Context) : BasePresenter<RechargeIndexView>(context) {
    override fun attachView(mvp: RechargeIndexView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * No loading indicator is shown for this request, so onError only shows the message and has
     * nothing to hide.
     */
    fun onRechargeData() {
        setSubscriptio(
            AppRetrofitUtils.onRechargeData(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
            ).subscribe(object : BaseObserver<ArrayList<RechargeChannelBean>>() {
                override fun onNext(list: ArrayList<RechargeChannelBean>) {
                        // Gson turns an empty list into "[]", which is not empty, so the TextUtils
                        // check still saves it and the cached value is overwritten with "[]".
                        val json = Gson().toJson(list)
                    if (!TextUtils.isEmpty(json)){
                        SharedPrefUtil.with(context).saveEntity(Constants.RECHARGE_INFO,json)
                    }

                    // Caching happens before the view is called, so the view can already read the
                    // stored JSON while it handles the list.
                    mvpView?.onRechargeData(list)
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }
            })
        )
    }

    /**
     * Puts the three strings into CreateRechargeRes in the order agentChargeType, amount,
     * payPlatformCode, and passes them on without checking them.
     */
    fun onCreateRecharge(agentChargeType: String, amount: String, payPlatformCode: String){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onCreateRecharge(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                CreateRechargeRes(agentChargeType,amount,payPlatformCode)
            ).subscribe(object : BaseObserver<String>() {
                // The string result is given to the view before loading is hidden.
                override fun onNext(url: String) {
                    mvpView?.onCreateRecharge(url)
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
     * Sends the caller's page with a fixed count of 100. Only bean.data reaches the view, so any
     * other fields of RechargeLineDataBean are dropped here.
     */
    fun onRechargeLineList(page:Int){
        setSubscriptio(
            AppRetrofitUtils.onRechargeLineList(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                page,100
            ).subscribe(object : BaseObserver<RechargeLineDataBean>() {
                override fun onNext(bean: RechargeLineDataBean) {
                    mvpView?.onRechargeLineList(bean.data)
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }
}

/*
 * Loads one page of recharge records for PackageRechargeLogView, using the user token and JWT
 * stored in SharedPrefUtil. onRechargeList passes the result to the view's onRechargeLog, or shows
 * the error as a toast, and hides loading in both cases. The subscription is handed to
 * setSubscriptio.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.RechargeLogBean
import com.valrelin.xxlive.account.view.PackageRechargeLogView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PackageRechargeLogPresenter(context: Context) : BasePresenter<PackageRechargeLogView>(context) {


    override fun attachView(mvp: PackageRechargeLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {

        super.detachView()
    }


    /**
     * 充值记录
     */
    fun onRechargeList(page: Int) {

        // The caller's page number is sent unchanged. The literal 50 is always sent as the
        // argument after it.
        val subscription = AppRetrofitUtils.onRechargeList(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), page, 50

        ).subscribe(object : BaseObserver<RechargeLogBean>() {
            // The whole RechargeLogBean goes to the view in one call; this presenter does no
            // paging or merging of its own.
            override fun onNext(bean: RechargeLogBean) {
                getMvpView()?.onRechargeLog(bean)
                getMvpView()?.hideLoading()
            }

            override fun onError(ex: NetException) {
                getMvpView()?.showToast(ex.msg)
                getMvpView()?.hideLoading()
            }
        })
        setSubscriptio(subscription)
    }

}

/*
 * Submits a withdrawal for PackageGetView. onWithdraw wraps the amount in a WithdrawRes body and
 * sends it with the user and JWT tokens from SharedPrefUtil, then calls the view's onWithdraw on
 * success. Loading is shown before the request and hidden after either outcome, and failures
 * appear as a toast.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.WithdrawRes
import com.valrelin.xxlive.account.view.PackageGetView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PackageGetPresenter(context: Context) : BasePresenter<PackageGetView>(context) {

    override fun attachView(mvp: PackageGetView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }


    /**
     * 出款
     */
    fun onWithdraw(amount: String) {
        getMvpView()?.showLoading()

        // The amount stays a String and goes into the body without parsing or range checks in this
        // presenter.
        val body = WithdrawRes(
            amount
        )
        val subscription = AppRetrofitUtils.onWithdraw(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), body
        ).subscribe(object : BaseObserver<Any>() {
            // The response payload is ignored; any successful emission triggers the view's
            // onWithdraw before loading is hidden.
            override fun onNext(bean: Any) {
                getMvpView()?.onWithdraw()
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

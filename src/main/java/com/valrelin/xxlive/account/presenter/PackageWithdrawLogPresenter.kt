/*
 * Loads one page of withdrawal records for PackageWithdrawLogView through onShareJSLog, using the
 * user token and JWT stored in SharedPrefUtil. Success passes the ShareJsLogBean to the view, and
 * failure shows the error as a toast. Loading is hidden in both cases, and the subscription is
 * handed to setSubscriptio.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.account.view.PackageWithdrawLogView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PackageWithdrawLogPresenter(context: Context) : BasePresenter<PackageWithdrawLogView>(context) {

    override fun attachView(mvp: PackageWithdrawLogView) {
        super.attachView(mvp)
    }


    override fun detachView() {

        super.detachView()
    }


    /**
     * 出款记录
     */
    fun onShareJSLog(page: Int) {
        // The caller's page number is sent unchanged. The literal 50 is always sent as the
        // argument after it.
        val subscription = AppRetrofitUtils.onShareJSLog(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), page, 50
        ).subscribe(object : BaseObserver<ShareJsLogBean>() {
            // The whole ShareJsLogBean goes to the view in one call; this presenter does no paging
            // or merging of its own.
            override fun onNext(bean: ShareJsLogBean) {
                getMvpView()?.onShareJSLog(bean)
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

/*
 * Loads one page of exchange records for PackageChangeLogView, using the user token and JWT stored
 * in SharedPrefUtil. onChangeList passes the result to the view, or shows the error message as a
 * toast, and hides loading in both cases. The subscription is handed to setSubscriptio.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ChangeLogBean
import com.valrelin.xxlive.account.view.PackageChangeLogView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PackageChangeLogPresenter(context: Context) : BasePresenter<PackageChangeLogView>(context) {

    override fun attachView(mvp: PackageChangeLogView) {
        super.attachView(mvp)
    }


    override fun detachView() {
        super.detachView()
    }


    /**
     * 兑换记录
     */
    fun onChangeList(page: Int) {

        // The caller's page number is sent unchanged. The literal 50 is always sent as the
        // argument after it.
        val subscription = AppRetrofitUtils.onChangeList(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), page, 50
        ).subscribe(object : BaseObserver<ChangeLogBean>() {
            // The whole ChangeLogBean goes to the view in one call; this presenter does no paging
            // or merging of its own.
            override fun onNext(bean: ChangeLogBean) {
                getMvpView()?.onChangeList(bean)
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

/*
 * Loads one page of share-log entries for the view. The request carries the user token and the JWT
 * from SharedPrefUtil, together with the caller's page number and a fixed size of 50. Loading is
 * shown first and hidden after the result or the error message reaches the view.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.account.view.ShareJSLogView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class ShareJSLogPresenter(context: Context) : BasePresenter<ShareJSLogView>(context) {
    override fun attachView(mvp: ShareJSLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The page number is passed unchanged, so its starting value and range are set by the caller
     * and the server.
     */
    fun onShareJSLog(page: Int){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onShareJSLog(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                page,50
            ).subscribe(object : BaseObserver<ShareJsLogBean>(){
                override fun onNext(bean: ShareJsLogBean) {
                    mvpView?.onShareJSLog(bean)
                    mvpView?.hideLoading()
                }

                // Shows the toast before hiding loading, the reverse of the order used in some
                // other presenters.
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

            })
        )
    }
}

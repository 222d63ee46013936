/*
 * Checks the app version from the settings screen with one request that carries the user token and
 * the JWT from SharedPrefUtil. The response is a list, and at most its first entry reaches the
 * view. Loading is shown before the request and hidden on both success and failure.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.view.SettingView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.CheckAppVersionBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

class SettingPresenter(context: Context) : BasePresenter<SettingView>(context) {
    override fun attachView(mvp: SettingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The subscription is registered through setSubscriptio like the other presenters, and the
     * view is reached through mvpView with ?. calls.
     */
    fun onCheckAppVersion(){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onCheckAppVersion(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
            ).subscribe(object: BaseObserver<ArrayList<CheckAppVersionBean>>(){
                override fun onNext(list: ArrayList<CheckAppVersionBean>) {
                    // Only the first entry is used; an empty list only hides loading.
                    list.firstOrNull()?.let { mvpView?.onCheckAppVersion(it) }
                    mvpView?.hideLoading()
                }

                // Hides loading before the toast, so the indicator is gone even when the message
                // is shown.
                override fun onError(ex: NetException) {
                    mvpView?.hideLoading()
                    mvpView?.showToast(ex.msg)
                }

            })
        )
    }
}

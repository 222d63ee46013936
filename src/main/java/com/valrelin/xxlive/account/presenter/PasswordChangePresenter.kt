/*
 * Changes the account password for PasswordChangeView. onChangePassword sends a ChangePasswordRes
 * body with the stored user and JWT tokens and shows a fixed success toast when a response
 * arrives. Loading is shown first and hidden after either outcome, and server errors appear
 * through showToast.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.view.PasswordChangeView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PasswordChangePresenter(context: Context) : BasePresenter<PasswordChangeView>(context) {

    override fun attachView(mvp: PasswordChangeView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }


    /**
     * 修改密码
     */
    fun onChangePassword(newPwd: String, oldPwd: String) {
        getMvpView()?.showLoading()
        // The order is new password first, then old password, which matches the method's
        // parameters; swapping the arguments would send them in the wrong fields.
        val body = ChangePasswordRes(
            newPwd, oldPwd
        )

        val subscription = AppRetrofitUtils.onChangePassword(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), body
        ).subscribe(object : BaseObserver<Any>() {
            // The response payload is ignored. No view callback besides the toast runs, so any
            // screen change after success is left to the view.
            override fun onNext(bean: Any) {
                getMvpView()?.showToast("修改成功")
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

/*
 * Logs in with phone and password: it wraps them with a seconds timestamp in LoginRes, encrypts
 * the Gson JSON with AESUtils and posts it through AppRetrofitUtils.onLogin. On success it saves
 * the session (token, name, ids, uuid key, follow list, phone and hashed password) to
 * SharedPrefUtil, gives the JWT and flow tokens to CommonUtil, then calls the view's onLogin with
 * the bean. On failure it shows the error, calls the no-argument onLogin overload and hides
 * loading.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context

import com.google.gson.Gson
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.login.bean.LoginRes
import com.valrelin.xxlive.login.view.LoginView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 登录
 */
class LoginPresenter constructor(context: Context) : BasePresenter<LoginView>(context) {
    override fun attachView(mvp: LoginView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 手机号登录
     */
    fun onLogin(phone: String, password: String) {
        mvpView?.showLoading()
        // The timestamp is System.currentTimeMillis() / 1000 as a string, so it is whole seconds,
        // for example 12345678 ms becomes "12345".
        subscriptio = AppRetrofitUtils.onLogin(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(Gson().toJson(LoginRes(phone, password, (System.currentTimeMillis() / 1000).toString())), "YOUR_16_BYTE_KEY")))
                .subscribe(object : BaseObserver<LoginInfoBean>() {
                    override fun onNext(bean: LoginInfoBean) {
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_TOKEN, bean.token)
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_NAME, bean.nickName)
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_ID, bean.userId)

                        // Token handling is left to CommonUtil.updateJwtToken and not saved here.
                        CommonUtil.updateJwtToken(bean.jwtToken, bean.flowToken)

                        SharedPrefUtil.with(context).saveEntity(Constants.USER_FLOW_ID, bean.flowUserId)
                        // The full bean is kept as JSON in USER_INFO besides the single fields.
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_INFO, Gson().toJson(bean))

                        SharedPrefUtil.with(context).saveEntity(Constants.UUID_KEY, bean.uuidKey)
                        // Saved in List.toString form, such as [3, 7].
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_LIKE, bean.followUserIdList.toList().toString())
                        SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PHONE, phone)
                        // Only the hash from CommonUtil.hashPassword is kept; the phone is stored
                        // as given.
                        SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PASSWORD, CommonUtil.hashPassword(password))

                        mvpView?.onLogin(bean)
                    }

                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        // The overload without arguments is the failure path, set apart from
                        // onLogin(bean), which is called on success.
                        mvpView?.onLogin()
                        mvpView?.hideLoading()
                    }
                })
    }

}

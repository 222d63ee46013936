/*
 * Backs the captcha-and-SMS screen: getCodeImg loads a captcha image for the view, and
 * getPhoneCode sends the area code, phone, type and the captcha code and key, encrypted, to ask
 * for an SMS code. Both calls store their handle in the inherited subscriptio, so a later call
 * replaces the earlier handle. Success and failure each reach the view through their own callback
 * methods.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context

import com.google.gson.Gson
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.login.bean.CodeImgBean
import com.valrelin.xxlive.login.bean.SendPhoneCodeRes
import com.valrelin.xxlive.login.view.LoginImgCodeConciseView
import com.valrelin.xxlive.utils.AESUtils

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 登录
 */
class LoginImgCodeConcisePresenter(context: Context) : BasePresenter<LoginImgCodeConciseView>(context) {
    override fun attachView(mvp: LoginImgCodeConciseView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取验证码图片
     */
    fun getCodeImg() {
        subscriptio = AppRetrofitUtils.getCodeImg()
                .subscribe(object : BaseObserver<CodeImgBean>() {
                    override fun onNext(bean: CodeImgBean) {
                        // The image is delivered only while isViewAttached reports true.
                        if (isViewAttached()) mvpView?.getCodeImg(bean)
                    }

                    override fun onError(ex: NetException) {
                        isViewAttached()
                        mvpView?.showToast(ex.msg)
                    }
                })
    }

    /**
     * 获取验证码
     */
    fun getPhoneCode(areaCode: String, captchaCode: String, captchaKey: String, phone: String, type: String) {
        mvpView?.showLoading()
        // SendPhoneCodeRes carries the current time in whole seconds as a string, for example
        // 12345678 ms gives "12345", then Gson JSON is encrypted with AESUtils.
        subscriptio = AppRetrofitUtils.getPhoneCode(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                AESUtils.encrypt(Gson().toJson(SendPhoneCodeRes(areaCode, captchaCode, captchaKey, phone, type, (System.currentTimeMillis() / 1000).toString()))
                        , "YOUR_16_BYTE_KEY")))
                .subscribe(object : BaseObserver<Any>() {
                    // The body is typed Any and never read; success alone triggers the toast and
                    // the getPhoneCode callback.
                    override fun onNext(bean: Any) {
                        mvpView?.showToast("已发送")
                        mvpView?.getPhoneCode()
                        mvpView?.hideLoading()
                    }

                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        // Failure has its own view callback, separate from the toast, so the
                        // screen can react to it.
                        mvpView?.getPhoneCodeError()
                        mvpView?.hideLoading()
                    }
                })
    }

}

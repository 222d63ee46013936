/*
 * Backs the reset-password screen by fetching the captcha image, requesting an SMS code with an
 * encrypted JSON body, submitting the new password, and running a resend countdown on a TextView.
 * The network calls go through AppRetrofitUtils and keep their subscription in subscriptio. The
 * countdown keeps its subscription in timeSubscription, which detachView cancels before the base
 * detach. Results go to ResetPasswordView callbacks, and failures are shown as toasts.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import android.widget.TextView
import com.google.gson.Gson
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.ResetPasswordRes
import com.valrelin.xxlive.index.view.ResetPasswordView
import com.valrelin.xxlive.login.bean.CodeImgBean
import com.valrelin.xxlive.login.bean.SendPhoneCodeRes
import com.valrelin.xxlive.utils.AESUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ResetPasswordPresenter(context: Context): BasePresenter<ResetPasswordView>(context) {
    /**
     * This is kept apart from subscriptio, so a network request does not overwrite the countdown's
     * subscription and the countdown does not overwrite a request's.
     */
    private var timeSubscription: Subscription? = null

    override fun attachView(mvp: ResetPasswordView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        // It is cancelled before super.detachView so the countdown stops writing to the TextView
        // once the screen detaches. Nulling it leaves no stale reference behind.
        timeSubscription?.unsubscribe()
        timeSubscription = null
        super.detachView()
    }

    /***
     * @des 获取验证码
     */
    fun getCodeImg() {
        // The captcha fetch shows no loading state, unlike the other requests, and on error it
        // only shows a toast.
        subscriptio = AppRetrofitUtils.getCodeImg().subscribe(object : BaseObserver<CodeImgBean>() {
            override fun onNext(bean: CodeImgBean) {
                mvpView?.getCodeImg(bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }

        })
    }

    /***
     * @des 重置密码
     */
    fun onResetPassword(code: String, newPwd: String, phone: String) {
        mvpView?.showLoading()
        // The three values travel as one ResetPasswordRes object. The response is typed Any and
        // its content is ignored, since only success or failure matters.
        val resetPasswordRes = AppRetrofitUtils.onResetPassword(ResetPasswordRes(code, newPwd, phone))
        subscriptio = resetPasswordRes.subscribe(object : BaseObserver<Any>() {
            override fun onNext(bean: Any) {
                mvpView?.showToast("修改成功")
                mvpView?.onResetPassword()
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }

        })
    }

    /***
     * @des 获取手机验证码
     */
    fun getPhoneCode(areaCode: String,
                     captchaCode: String,
                     captchaKey: String,
                     phone: String,
                     type: String) {
        mvpView?.showLoading()
        val mediaType = MediaType.parse("application/json; charset=UTF-8")
        val gson = Gson()
        // 构建一个请求体
        val sendPhoneCodeRes = SendPhoneCodeRes(areaCode, captchaCode, captchaKey, phone, type, (System.currentTimeMillis() / 1000).toString())
        val body = gson.toJson(sendPhoneCodeRes)
        // The Gson JSON is AES-encrypted through AESUtils, and that encrypted string becomes the
        // request body, sent with the JSON media type declared above.
        val encrypt = AESUtils.encrypt(body, "YOUR_16_BYTE_KEY")
        val requestBody = RequestBody.create(mediaType, encrypt)
        subscriptio = AppRetrofitUtils.getPhoneCode(requestBody)
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.getPhoneCode()
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

            })
    }

    // Counts down from date seconds on the view, then re-enables it
    fun onTime(date: Int, view: TextView) {
        // interval emits 0, 1, 2, … starting at once, map turns these into date, date-1, …, and
        // take(date) stops after date values. So date = 60 shows 60s down to 1s, then completes.
        // With date = 0, take completes at once and the view is re-enabled immediately.
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Any> {
                // observeOn moves delivery to the main thread, which makes it legal to change the
                // view here and in onNext.
                override fun onCompleted() {
                    view.isClickable = true
                    view.text = context.getString(R.string.register_send_phone_code)
                }

                override fun onError(e: Throwable) {}

                override fun onNext(value: Any) {
                    // Each tick keeps the view unclickable, so the code cannot be requested again
                    // until onCompleted restores it.
                    view.text = value.toString() + "s"
                    view.isClickable = false
                }
            })

    }
}

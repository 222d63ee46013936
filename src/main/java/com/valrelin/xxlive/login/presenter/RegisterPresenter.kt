/*
 * Drives the registration screen: it sends account-registration, SMS-code and captcha-image
 * requests, and runs a resend countdown on a TextView. The registration and SMS-code requests send
 * the JSON of their input, encrypted with AESUtils, as a JSON-typed request body. Each request
 * subscription is passed to setSubscriptio, and results reach the attached RegisterView through
 * mvpView. A successful registration writes the session details to SharedPrefUtil before it
 * notifies the view, and detachView cancels the countdown before the base detach runs.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context
import android.widget.TextView

import com.google.gson.Gson
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.login.bean.CodeImgBean
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.login.bean.SendPhoneCodeRes
import com.valrelin.xxlive.login.view.RegisterView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegisterPresenter (context: Context):BasePresenter<RegisterView>(context){
    override fun attachView(mvp: RegisterView) {
        super.attachView(mvp)
    }

    /**
     * Holds only the countdown started by onTime, because the request subscriptions go to
     * setSubscriptio instead.
     */
    private var timeSubscription: Subscription? = null

    override fun detachView() {
        // Stops a running countdown so that it no longer writes to the TextView once the view is
        // detached.
        timeSubscription?.unsubscribe()
        timeSubscription = null
        super.detachView()
    }
    /**
     * The whole map is serialized into the request, and its "phone" and "password" entries are
     * read again on success to store the login details.
     */
    fun onRegisterAccount(map: Map<String, String>) {
        mvpView?.showLoading()
        setSubscriptio(AppRetrofitUtils.onRegisterAccount(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(Gson().toJson(map), "YOUR_16_BYTE_KEY")))
            .subscribe(object : BaseObserver<LoginInfoBean>() {
            override fun onNext(bean: LoginInfoBean) {
                SharedPrefUtil.with(context).saveEntity(Constants.USER_TOKEN, bean.token)
                SharedPrefUtil.with(context).saveEntity(Constants.USER_NAME, bean.nickName)
                SharedPrefUtil.with(context).saveEntity(Constants.USER_ID, bean.userId)
                // The JWT and flow tokens go through CommonUtil.updateJwtToken instead of direct
                // preference writes.
                CommonUtil.updateJwtToken(bean.jwtToken, bean.flowToken)
                SharedPrefUtil.with(context).saveEntity(Constants.USER_FLOW_ID, bean.flowUserId)
                SharedPrefUtil.with(context).saveEntity(Constants.USER_INFO, Gson().toJson(bean))
                SharedPrefUtil.with(context).saveEntity(Constants.UUID_KEY, bean.uuidKey)
                // Stored in the list's toString form, for example "[12, 34]".
                SharedPrefUtil.with(context).saveEntity(Constants.USER_LIKE, bean.followUserIdList.toList().toString())
                // A missing "phone" or "password" key gives the text "null" here, because toString
                // on a null value does not throw.
                SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PHONE, map["phone"].toString())
                SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PASSWORD, CommonUtil.hashPassword(map["password"].toString()))
                // The view is notified only after every value above has been stored.
                mvpView?.onRegisterAccount(bean)
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }


        }))

    }
    /**
     * The body carries the current Unix time in whole seconds: integer division turns 1234567 ms
     * into "1234".
     */
    fun getPhoneCode(areaCode:String, captchaCode:String,captchaKey:String,phone:String,type:String){
        mvpView?.showLoading()
        val mediaType = MediaType.parse("application/json; charset=UTF-8")
        var body=Gson().run {
            toJson(SendPhoneCodeRes(areaCode,captchaCode,captchaKey,phone,type,(System.currentTimeMillis()/1000).toString()))
        }
        setSubscriptio(AppRetrofitUtils.getPhoneCode(RequestBody.create(mediaType, AESUtils.encrypt(body, "YOUR_16_BYTE_KEY")))
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.showToast("已发送")
                    mvpView?.getPhoneCode()
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    // Lets the view undo its sent state separately from the toast.
                    mvpView?.getPhoneCodeError()
                    mvpView?.hideLoading()
                }

            }))
    }
    /**
     * No loading indicator is shown here, and the decoded image data reaches the view through
     * getCodeImg.
     */
    fun getCodeImg(){
        setSubscriptio(AppRetrofitUtils.getCodeImg()
            .subscribe(object : BaseObserver<CodeImgBean>() {
                override fun onNext(bean: CodeImgBean) {
                    mvpView?.getCodeImg(bean)
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }

            }))
    }
    /**
     * With date = 3, interval emits 0, 1, 2, which map to 3, 2, 1, and take(3) then completes. If
     * date is 0 or less, take emits nothing, so onCompleted resets the text at once.
     */
    fun onTime(date: Int, view: TextView) {
        // counts down from date to 1, one tick per second
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map{date-it}
            .take(date)
            .subscribe(object : Observer<Any> {
                override fun onError(e: Throwable?) {}

                override fun onNext(t: Any) {
                    // The values are Longs because interval emits Long and date minus a Long is a
                    // Long, so they are read through Number.
                    var margin= (t as Number).toLong()
                    view.text = "${margin}s"
                    // Set on every tick, so the resend control stays disabled until onCompleted
                    // restores it.
                    view.isClickable = false
                }

                override fun onCompleted() {
                    view.isClickable = true
                    view.text = context.getString(R.string.register_send_phone_code)
                }
            })
    }

}

/*
 * Drives a bank-card form. getPhoneCodeTwo requests an SMS code using an AES-encrypted JSON body,
 * onSaveBank submits the card details with the stored user and JWT tokens, and onTime runs a
 * one-second countdown on a TextView. Both requests show loading first and hide it on either
 * outcome. They report through the attached PackageAddCardView and pass their subscription to
 * setSubscriptio. The countdown is kept separately in timeSubscription, which detachView cancels
 * before calling the base detach.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import android.widget.TextView

import com.google.gson.Gson
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.SaveBankRes
import com.valrelin.xxlive.account.view.PackageAddCardView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.login.bean.SendPhoneCodeTwoRes
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PackageAddCardPresenter(context: Context) : BasePresenter<PackageAddCardView>(context) {


    override fun attachView(mvp: PackageAddCardView) {
        super.attachView(mvp)
    }

    /**
     * Holds only the countdown started by onTime; the network request subscriptions go to
     * setSubscriptio instead.
     */
    private var timeSubscription: Subscription? = null

    override fun detachView() {
        // Cancelling before super.detachView stops onNext and onCompleted from writing to the
        // TextView of a screen that is going away; nulling the field lets a later detach skip this
        // step.
        timeSubscription?.unsubscribe()
        timeSubscription = null
        super.detachView()
    }


    /**
     * 获取短信
     */
    fun getPhoneCodeTwo(phone: String, type: String) {
        getMvpView()?.showLoading()
        // The third field is the current Unix time in whole seconds, so 12,345,678 ms becomes
        // "12345".
        val sendPhoneCodeTwoRes = Gson().toJson(
            SendPhoneCodeTwoRes(
                phone, type, (System.currentTimeMillis() / 1000).toString()
            )
        )
        // The output of AESUtils.encrypt, not the plain JSON, becomes the request body, labelled
        // as JSON in UTF-8.
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            AESUtils.encrypt(sendPhoneCodeTwoRes, "YOUR_AES_KEY_16B")
        )
        val subscription = AppRetrofitUtils.getPhoneCodeTwo(body)
            .subscribe(object : BaseObserver<Any>() {
                // The response payload is ignored, because any successful emission is enough. The
                // view's getPhoneCode runs before the loading indicator is hidden.
                override fun onNext(bean: Any) {

                    getMvpView()?.getPhoneCode()
                    getMvpView()?.hideLoading()
                }


                // ex.msg is shown as it is, so the text on screen is whatever the NetException
                // carries.
                override fun onError(ex: NetException) {
                    getMvpView()?.showToast(ex.msg)
                    getMvpView()?.hideLoading()

                }
            })

        setSubscriptio(subscription)
    }

    /**
     * 出款银行卡保存
     */
    fun onSaveBank(
        bankCardNumber: String,
        bankName: String,
        cardRealName: String,
        code: String,
        userPhone: String
    ) {
        getMvpView()?.showLoading()
        val body = SaveBankRes(
            bankCardNumber, bankName, cardRealName, code, userPhone
        )

        // Both tokens are read from SharedPrefUtil on every call, so values stored after the
        // presenter was built are used. Unlike getPhoneCodeTwo, this body is passed without
        // encryption.
        val subscription = AppRetrofitUtils.onSaveBank(
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context)
                .getStringEntity(Constants.JWT_TOKEN), body
        ).subscribe(object : BaseObserver<Any>() {
            override fun onNext(bean: Any) {
                getMvpView()?.onSaveBank()
                getMvpView()?.hideLoading()
            }

            override fun onError(ex: NetException) {
                getMvpView()?.showToast(ex.msg)
                getMvpView()?.hideLoading()
            }
        })
        setSubscriptio(subscription)
    }


    /**
     * 计时器
     */
    fun onTime(date: Int, view: TextView) {
        // interval emits 0, 1, 2 … once a second, starting at once. map turns each value into date
        // minus it, and take(date) completes after date items. So date = 60 shows 60 down to 1 and
        // then completes, while date = 0 emits nothing and onCompleted restores the label straight
        // away.
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                (date - it)
            }.take(date)

            .subscribe(object : Observer<Any> {
                // Every tick keeps the view unclickable, so another code cannot be requested until
                // the countdown completes.
                override fun onNext(t: Any) {
                    view.setText(t.toString() + "s后重新获取")
                    view.setClickable(false)
                }

                // Makes the view clickable again and puts back the send-code label from string
                // resources.
                override fun onCompleted() {
                    view.setClickable(true)
                    view.setText(context.getString(R.string.register_send_phone_code))
                }

                override fun onError(e: Throwable?) {

                }
            })
    }


}

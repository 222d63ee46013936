/*
 * Binds a phone number for the stored user token and runs the resend countdown on a
 * BindPhoneView's code button. The bind request is handed to setSubscriptio like the other
 * presenters. The countdown keeps its own Subscription in timeSubscription, and detachView cancels
 * it before the base detach runs, so the timer stops writing to the TextView.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import android.widget.TextView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.BindPhoneRes
import com.valrelin.xxlive.account.view.BindPhoneView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPhonePresenter(context: Context) : BasePresenter<BindPhoneView>(context) {
    /**
     * Set only by onTime, and cleared to null in detachView.
     */
    private var timeSubscription: Subscription? = null

    override fun attachView(mvp: BindPhoneView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        timeSubscription?.unsubscribe()
        timeSubscription = null
        super.detachView()
    }

    /**
     * On success the view receives the phone number that was submitted, not anything from the
     * response. The response is typed Any and is ignored.
     */
    fun onBindPhone(areaCode: String, code: String, password: String, phone: String) {
        if (mvpView != null) {
            mvpView!!.showLoading()
        }
        setSubscriptio(
            AppRetrofitUtils.onBindPhone(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                BindPhoneRes(areaCode, code, password, phone)
            )
                .subscribe(object : BaseObserver<Any>() {
                    override fun onNext(bean: Any) {
                        if (null != mvpView) {
                            mvpView!!.onBindPhone(phone)
                        }
                        if (null != mvpView) {
                            mvpView!!.hideLoading()
                        }
                    }

                    override fun onError(ex: NetException) {
                        if (null != mvpView) {
                            mvpView!!.showToast(ex.getMsg())
                        }
                        if (null != mvpView) {
                            mvpView!!.hideLoading()
                        }
                    }
                })
        )
    }

    /**
     * interval emits 0, 1, 2 and so on, the first at once and then one per second. map turns tick
     * n into date - n, and take(date) keeps date values. With date 60 the button shows 60s, 59s
     * down to 1s, then onCompleted restores the label and makes it clickable. With date 0 no tick
     * passes, so only the completion runs. Ticks are observed on the main thread because they
     * change the view.
     */
    fun onTime(date: Int, view: TextView) {
        // Counts down from date to 1 second, then makes the view clickable again
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    view.text = aLong.toString() + "s"
                    view.isClickable = false
                }

                override fun onCompleted() {
                    view.isClickable = true
                    view.text = context.getString(R.string.register_send_phone_code)
                }

                // Errors are swallowed, so the view keeps whatever the last tick set.
                override fun onError(e: Throwable) {}
            })
    }
}

/*
 * Fetches account data for an AccountView: the user's amount on its own, a merged batch of amount,
 * user info and room info for the stored USER_FLOW_ID, or an app version check. Each request is
 * subscribed once and its Subscription is handed to setSubscriptio from BasePresenter. Results
 * reach the screen only through the nullable mvpView, so every callback checks it first, and a
 * reply that arrives with no view attached is dropped. Network failures arrive as NetException and
 * are shown as a toast with their message.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.account.view.AccountView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.CheckAppVersionBean
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.RoomUserInfoBean
import com.valrelin.xxlive.index.bean.UserAmountBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil
import java.util.ArrayList
import rx.Observable
import rx.exceptions.CompositeException
import rx.functions.Action1

class AccountPresenter(context: Context) : BasePresenter<AccountView>(context) {
    override fun attachView(mvp: AccountView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Requests the amount alone, without a loading indicator. Success goes to onUserAmount and
     * failure goes to a toast.
     */
    fun onAccountUserAmount() {
        setSubscriptio(onUserAmount().subscribe(object : BaseObserver<UserAmountBean>() {
            override fun onNext(bean: UserAmountBean) {
                if (mvpView != null) {
                    mvpView!!.onUserAmount(bean)
                }
            }

            override fun onError(ex: NetException) {
                if (null != mvpView) {
                    mvpView!!.showToast(ex.getMsg())
                }
            }
        }))
    }

    /**
     * Starts the three requests together. onLiveSexInfo gets the stored flow id and false, and the
     * same false is passed on to the view with the room info.
     */
    fun onAccountData() {
        // Results of the merged requests are dispatched by their type; an error is shown as a toast
        // once the other requests have finished
        setSubscriptio(Observable.mergeDelayError(
            onUserAmount(),
            onUserInfo(),
            onLiveSexInfo(
                SharedPrefUtil.with(
                    context
                ).getStringEntity(Constants.USER_FLOW_ID), false
            )
        )
            .subscribe(Action1 { o: Any ->
                if (o is UserAmountBean) {
                    if (mvpView != null) {
                        mvpView!!.onUserAmount(o)
                    }
                } else if (o is UserInfoBean) {
                    if (mvpView != null) {
                        mvpView!!.getUserInfo(o)
                    }
                } else if (o is RoomUserInfoBean) {
                    if (mvpView != null) {
                        mvpView!!.onLiveSexInfo(o, false)
                    }
                } else if (o is IndexBannerBean) {
                    if (mvpView != null) {
                        mvpView!!.onIndexBanner(o)
                    }
                }
            } as Action1<Any>, Action1<Throwable> { e ->
                val first = if (e is CompositeException) e.exceptions[0] else e
                // Under mergeDelayError, two or more failed sources arrive together as one
                // CompositeException, so only its first cause reaches the toast. A cause that is
                // not a NetException is shown through toString.
                if (mvpView != null) {
                    mvpView!!.showToast((first as? NetException)?.msg ?: first.toString())
                }
            }))
    }

    /**
     * Loading is shown before the request is sent, and both onNext and onError hide it again.
     * USER_TOKEN and JWT_TOKEN are read fresh from SharedPrefUtil on each call.
     */
    fun onCheckAppVersion() {
        if (mvpView != null) {
            mvpView!!.showLoading()
        }
        setSubscriptio(
            AppRetrofitUtils.onCheckAppVersion(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
            )
                .subscribe(object : BaseObserver<ArrayList<CheckAppVersionBean>>() {
                    override fun onNext(list: ArrayList<CheckAppVersionBean>) {
                        if (mvpView != null) {
                            // Only the first entry is used; an empty list only hides loading.
                            list.firstOrNull()?.let { mvpView!!.onCheckAppVersion(it) }
                        }
                        if (mvpView != null) {
                            mvpView!!.hideLoading()
                        }
                    }

                    // The toast comes after hiding loading, so the message is not covered by the
                    // indicator.
                    override fun onError(ex: NetException) {
                        if (null != mvpView) {
                            mvpView!!.hideLoading()
                        }
                        if (null != mvpView) {
                            mvpView!!.showToast(ex.getMsg())
                        }
                    }
                })
        )
    }
}

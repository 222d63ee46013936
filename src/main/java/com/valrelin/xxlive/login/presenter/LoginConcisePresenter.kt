/*
 * Drives the quick-login screen: it loads app and game configuration, sends an encrypted
 * quick-login request, and runs a one-second countdown on a TextView. Config and login results are
 * written to SharedPrefUtil, and config is also put in static holders (Constants.configBean,
 * GameConstants.gameConfigBean) before the view is told, so code reading those holders from a view
 * callback sees the new values. Network calls keep their handle in the inherited subscriptio,
 * while the countdown has its own timeSubscription, which detachView disposes before the base
 * detach runs.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.google.gson.Gson
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.login.bean.AppConfigBean
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.login.view.LoginConciseView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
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

class LoginConcisePresenter constructor(context: Context) : BasePresenter<LoginConciseView>(context) {
    /**
     * Held apart from subscriptio, so assigning a config or login call to subscriptio does not
     * replace the countdown handle.
     */
    private var timeSubscription: Subscription? = null

    override fun attachView(mvp: LoginConciseView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        // Stops the countdown first, so onNext and onCompleted stop writing to the TextView of a
        // screen that is being torn down.
        timeSubscription?.unsubscribe()
        timeSubscription = null
        super.detachView()
    }

    /**
     * APP及游戏配置
     */
    fun onAppAndGameConfig() {
        // The stream may emit an AppConfigBean or a GameConfigBean, and each is told apart with is
        // checks; onAppAndGameConfig and hideLoading run once for every item emitted, whichever
        // type it is.
        subscriptio = getAppAndGameConfig()
                .subscribe({
                    if (it is AppConfigBean) {
                        Constants.configBean = it
                        SharedPrefUtil.with(context).saveEntity(Constants.UUU_URL, it.download_home_url)
                        SharedPrefUtil.with(context).saveEntity(Constants.TELEGRAM_NO, it.telegram)

                        // The whole bean is also stored as Gson JSON, beside the few fields that
                        // are saved under their own keys.
                        SharedPrefUtil.with(context).saveEntity(Constants.CONFIG_DATA, Gson().toJson(it))
                        // A null or empty bg_key_a skips the save, so any BG_KEY_A stored earlier
                        // is left in place.
                        if (!TextUtils.isEmpty(it.bg_key_a))
                            SharedPrefUtil.with(context).saveEntity(Constants.BG_KEY_A, it.bg_key_a)
                    } else if (it is GameConfigBean) {
                        GameConstants.gameConfigBean = it
                        SharedPrefUtil.with(context).saveEntity(GameConstants.GAME_CONFIG_DATA, Gson().toJson(it))
                        // Only game config is passed to the view as data; app config is reached
                        // through Constants.configBean.
                        mvpView?.getAppGameConfigData(it)
                    }
                    mvpView?.onAppAndGameConfig()
                    mvpView?.hideLoading()
                }, {
                    mvpView?.showToast(it?.message.toString())
                    mvpView?.hideLoading()
                })
    }

    /**
     * 快速登录
     */
    fun onLoginConcise(map: MutableMap<String, String>) {
        mvpView?.showLoading()
        // The map is turned into Gson JSON, encrypted with AESUtils and posted with a JSON media
        // type; its "phone" and "password" entries are read again in onNext.
        subscriptio = AppRetrofitUtils.onLoginConcise(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(Gson().toJson(map), "YOUR_16_BYTE_KEY")))
                .subscribe(object : BaseObserver<LoginInfoBean>() {
                    override fun onNext(bean: LoginInfoBean) {
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_TOKEN, bean.token)
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_NAME, bean.nickName)
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_ID, bean.userId)

                        // The JWT and flow tokens go through CommonUtil.updateJwtToken and not
                        // straight into preferences.
                        CommonUtil.updateJwtToken(bean.jwtToken, bean.flowToken)

                        SharedPrefUtil.with(context).saveEntity(Constants.USER_FLOW_ID, bean.flowUserId)
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_INFO, Gson().toJson(bean))

                        SharedPrefUtil.with(context).saveEntity(Constants.UUID_KEY, bean.uuidKey)
                        // The follow list is stored in List.toString form, for example [3, 7], so
                        // readers must parse that format.
                        SharedPrefUtil.with(context).saveEntity(Constants.USER_LIKE, bean.followUserIdList.toList().toString())
                        SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PHONE, map["phone"].toString())
                        // The password is stored only as the output of CommonUtil.hashPassword,
                        // never as sent.
                        SharedPrefUtil.with(context).saveEntity(Constants.LOGIN_PASSWORD, CommonUtil.hashPassword(map["password"].toString()))
                        mvpView?.onLoginConcise(bean)
                        mvpView?.hideLoading()
                    }

                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.hideLoading()
                    }
                })
    }

    /**
     * 定时器
     */
    fun onTime(date: Int, view: TextView) {
        // interval emits 0, 1, 2…; map turns each tick into date minus tick, and take(date) stops
        // after date items. For date = 60 the text shows 60s, 59s … 1s and then completes; for
        // date = 0, take completes at once.
        timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS) //延时0秒, 每一秒发送一条
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { return@map (date - it) }
                .take(date)
                .subscribe(object : Observer<Long> {
                    override fun onError(e: Throwable?) {

                    }

                    override fun onCompleted() {
                        // Runs only after all date ticks, and gives the view back its clickable
                        // state and its send-code label.
                        view.isClickable = true
                        view.text = context.getString(R.string.register_send_phone_code)
                    }

                    override fun onNext(number: Long) {
                        view.text = "${number}s"
                        // Stays unclickable on every tick, so the code cannot be requested again
                        // during the countdown.
                        view.isClickable = false
                    }
                })
    }

}

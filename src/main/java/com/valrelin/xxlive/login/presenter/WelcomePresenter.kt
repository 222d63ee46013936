/*
 * Runs the welcome screen's startup work for a WelcomeView: it fetches a static image address, a
 * general configuration and a server time value, and it times the splash and ad screens. Network
 * results are written to SharedPrefUtil storage (and Constants.configBean for the image address)
 * before the matching view callback fires, so later screens can read them. onCommonConfigList
 * starts a chain: after saving the config it calls onOPPhoneInfo, which either stops early or
 * reports device details and then calls onOPInstall with the returned secret key. The view learns
 * of an early stop, or of any failure in that chain, only through onOPPhoneError. Every request
 * and timer is passed to setSubscriptio from BasePresenter.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.meituan.android.walle.WalleChannelReader
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.base.LiveApplication
import com.valrelin.xxlive.login.bean.TBTimeBean
import com.valrelin.xxlive.login.view.WelcomeView
import com.valrelin.xxlive.op.OPAppRetrofitUtils
import com.valrelin.xxlive.op.bean.CommonConfigBean
import com.valrelin.xxlive.op.bean.OPInstallBean
import com.valrelin.xxlive.op.bean.OPInstallInfoBean
import com.valrelin.xxlive.op.bean.OPPhoneInfoBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class WelcomePresenter(context: Context) : BasePresenter<WelcomeView>(context) {
    override fun attachView(mvp: WelcomeView) {
        super.attachView(mvp)
    }
    override fun detachView() {
        super.detachView()
    }

    /**
     * 获取图片地址
     */
    fun onAppStaticUrl() {
        // The in-memory config is updated as well as the stored copy, so code running later in
        // this launch sees the address without reading preferences again.
        setSubscriptio(
            AppRetrofitUtils.onAppStaticUrl().subscribe(object : BaseObserver<String>() {
                override fun onNext(bean: String) {
                    Constants.configBean.static_url = bean
                    SharedPrefUtil.with(context).saveEntity(Constants.IMG_STATIC_URL, bean)
                    mvpView?.onAppStaticUrl()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.getMsg())
                }
            })
        )
    }

    /***
     * 获取通用配置
     */
    fun onCommonConfigList() {
        setSubscriptio(
            AppRetrofitUtils.onCommonConfigList()
                .subscribe(object : BaseObserver<CommonConfigBean>() {
                    // Only non-empty fields are written; an empty or null field leaves the value
                    // stored on an earlier launch in place. Each !! is reached only after isEmpty
                    // has ruled out null.
                    override fun onNext(bean: CommonConfigBean) {
                        //渠道请求域名
                        if (!TextUtils.isEmpty(bean.app_request_channel)) {
                            SharedPrefUtil.with(context).saveEntity(
                                Constants.APP_REQUEST_CHANNEL,
                                bean.app_request_channel!!
                            )
                        }

                        //用户端ws链接域名
                        if (!TextUtils.isEmpty(bean.anchor_ws_domain)) {
                            SharedPrefUtil.with(context).saveEntity(
                                Constants.ANCHOR_WS_DOMAIN,
                                bean.anchor_ws_domain!!
                            )
                        }

                        //banner加载域名
                        if (!TextUtils.isEmpty(bean.bp_domain_url)) {
                            SharedPrefUtil.with(context)
                                .saveEntity(Constants.BP_DOMAIN_URL, bean.bp_domain_url!!)
                        }

                        //ecdn节点域名
                        if (!TextUtils.isEmpty(bean.ecdn_node_domain)) {
                            SharedPrefUtil.with(context).saveEntity(
                                Constants.ECDN_NODE_DOMAIN,
                                bean.ecdn_node_domain!!
                            )
                        }
                        // Phone info is requested only after the config has arrived; if the config
                        // request fails, onError skips this step and reports onOPPhoneError
                        // instead.
                        onOPPhoneInfo()
                    }

                    override fun onError(ex: NetException) {
                        mvpView?.onOPPhoneError()
                    }
                })
        )
    }


    /**
     * 获取渠道
     */
    fun onOPPhoneInfo() {
        // In this class the secret key is saved only in onOPInstall's success path, so a stored
        // key means the install report already went through; nothing is sent again and the view is
        // told to continue through onOPPhoneError.
        if (!TextUtils.isEmpty(
                SharedPrefUtil.with(LiveApplication.getInstance())
                    .getStringEntity(Constants.SECRET_KEY)
            )
        ) {
           mvpView?.onOPPhoneError()
            return
        }

        //包内带渠道号时直接保存渠道号, 不再上报设备信息
        val channel = WalleChannelReader.getChannel(LiveApplication.getInstance().applicationContext)
        Log.e("channel","channel:$channel")
        if(channel != null){
            SharedPrefUtil.with(context).saveEntity(
                Constants.CHANNEL_CODE,
                channel
            )
            mvpView?.onOPPhoneError()
            return
         }

        // The two 0.0 values and the fixed strings are sent unchanged; the emulator flag is "1" or
        // "0", and the last argument is formatted as width*height, so a 1080 by 2340 screen gives
        // "1080*2340".
        val bean = OPPhoneInfoBean(
            AppUtils.getAppVersionName(),
            false,
            DeviceUtils.getUniqueDeviceId(),
            0.0,
            0.0,
            DeviceUtils.getManufacturer(),
            "",
            NetworkUtils.getIPAddress(true),
            DeviceUtils.getModel(),
            NetworkUtils.getNetworkType().name,
            "Linux",
            "YOUR_APP_KEY",
            DeviceUtils.getSDKVersionName(),
            if (DeviceUtils.isEmulator()) "1" else "0",
            "" + ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight()
        )
        setSubscriptio(
            OPAppRetrofitUtils.onOPPhoneInfo(bean)
                .subscribe(object : BaseObserver<OPInstallInfoBean>() {
                    // channelCode, inviteCoder and secretKey are all asserted with !!, so the
                    // response must carry all three.
                    override fun onNext(bean: OPInstallInfoBean) {
                        // The secret key is stored only after the install report succeeds, so a
                        // failed install report is retried on the next launch.
                        SharedPrefUtil.with(context)
                            .saveEntity(Constants.CHANNEL_CODE_GET_DATA, bean.channelCode!!)
                        SharedPrefUtil.with(context).saveEntity(Constants.INVITE_CODE, bean.inviteCoder!!)
                        // The key is passed on rather than stored here; onOPInstall decides
                        // whether it is kept.
                        onOPInstall(bean.secretKey!!)
                    }

                    override fun onError(ex: NetException) {
                        mvpView?.onOPPhoneError()
                    }
                })
        )
    }

    /**
     * 上报安装信息
     */
    fun onOPInstall(secretKey: String) {
        // Uses the same device id and emulator flag as the phone-info report, together with the
        // key that report returned.
        val bean = OPInstallBean(
            false,
            DeviceUtils.getUniqueDeviceId(),
            secretKey,
            "YOUR_APP_KEY",
            if (DeviceUtils.isEmulator()) "1" else "0"
        )
        setSubscriptio(
            OPAppRetrofitUtils.onOPInstall(bean).subscribe(object : BaseObserver<String>() {
                // The response body is ignored; success alone triggers saving the key and
                // notifying the view.
                override fun onNext(bean: String) {
                    SharedPrefUtil.with(context).saveEntity(Constants.SECRET_KEY, secretKey)
                    mvpView?.onOPInstall()
                }
                override fun onError(ex: NetException) {
                    mvpView?.onOPPhoneError()
                }
            })
        )
    }

    /**
     * On success the t field of TBTimeBean is converted with Long.valueOf and handed to the view's
     * onTBTime.
     */
    fun onTBTime() {
        setSubscriptio(
            AppRetrofitUtils.onTBTime("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp")
                .subscribe(object : BaseObserver<TBTimeBean>() {
                    override fun onNext(bean: TBTimeBean) {
                        mvpView?.onTBTime(java.lang.Long.valueOf(bean.t))
                    }

                    override fun onError(ex: NetException) {
                        // On failure the view still receives onTBTime, with 0, so it must treat 0
                        // as no time available; the toast follows.
                        mvpView?.onTBTime(0)
                        mvpView?.showToast(ex.getMsg())
                    }
                })
        )
    }

    /**
     * 倒计时, 结束后回调onTimeDone
     */
    fun onTime(date: Int) {
        // interval emits 0, 1, 2, … one second apart, starting at once; map turns them into date,
        // date-1, …; take(date) stops after date values. With date 3 the values are 3, 2, 1 at 0
        // s, 1 s and 2 s, and onTimeDone fires right after the third, about 2 seconds after the
        // call. With date 0, take completes at once and onTimeDone fires immediately.
        setSubscriptio(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(object : Func1<Long, Long> {
                    override fun call(aLong: Long): Long {
                        return date - aLong
                    }
                })
                .take(date)
                .subscribe(object : Observer<Any> {
                    // Each value is cast and forwarded to the Long overload below, which does
                    // nothing, so only completion has an effect on the view.
                    override fun onNext(value: Any?) {
                        onNext((value as Long))
                    }

                    override fun onCompleted() {
                        mvpView?.onTimeDone()
                    }

                    // Errors are swallowed, so onTimeDone is not called if the timer fails.
                    override fun onError(e: Throwable) {}
                    fun onNext(value: Long) {}
                })
        )
    }

    /**
     * 广告图片倒计时
     */
    fun onTimeAD(date:Int){
        // Same countdown as onTime, with the same timing and the same date 0 behaviour, but
        // completion calls onTimeAD instead.
        setSubscriptio(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(object : Func1<Long, Long> {
                    override fun call(aLong: Long): Long {
                        return date - aLong
                    }
                })
                .take(date)
                .subscribe(object : Observer<Any> {
                    override fun onNext(value: Any?) {
                        onNext((value as Long))
                    }

                    override fun onCompleted() {
                        mvpView?.onTimeAD()
                    }

                    // As in onTime, a timer error ends the countdown without calling onTimeAD.
                    override fun onError(e: Throwable) {}
                    fun onNext(value: Long) {}
                })
        )
    }
}

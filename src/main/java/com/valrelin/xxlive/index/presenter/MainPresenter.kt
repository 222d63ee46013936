/*
 * Runs the home screen's network calls and passes each result to the attached MainView through
 * mvpView?., so a detached view just drops the answer. Every call reads its tokens from prefs at
 * call time, subscribes a BaseObserver and hands the subscription to setSubscriptio. Some results
 * are kept as shared state: the game config in GameConstants and prefs, the image url in
 * Constants.configBean and prefs, and the OP request domain in prefs, where
 * OPHttpClientEngine.with reads it. Failures the user should see become toasts, while background
 * checks and OP reports are only logged.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.Logger
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.eventbus.OPRegisterSuccess
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.game.bean.SelectPriceBean
import com.valrelin.xxlive.index.bean.CheckAppVersionBean
import com.valrelin.xxlive.index.bean.RefreshJwtTokenRes
import com.valrelin.xxlive.index.bean.RoomGiftBean
import com.valrelin.xxlive.index.bean.RoomUserInfoBean
import com.valrelin.xxlive.index.bean.UserAmountBean
import com.valrelin.xxlive.index.view.MainView
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.op.OPAppRetrofitUtils
import com.valrelin.xxlive.op.bean.CommonConfigBean
import com.valrelin.xxlive.op.bean.OPPhoneInfoBean
import com.valrelin.xxlive.op.bean.OPRegisterBean
import com.valrelin.xxlive.op.bean.OPVisitBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil

import de.greenrobot.event.EventBus

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The home screen's start-up work: user data, config, version check, token and domain refresh,
 * and the OP statistics reports.
 */
class MainPresenter(context: Context) : BasePresenter<MainView>(context) {

    /**
     * Reads the stored string on every call instead of caching it, so a token saved after login is
     * used by the next request.
     */
    private fun pref(key: String) = SharedPrefUtil.with(context).getStringEntity(key)

    /**
     * 游戏下注金额选项, each shown with its drawable game_price_<price>; the last one is the custom
     * amount that the price dialogs edit (drawable game_price_custom).
     */
    fun onSelectGamePriceList() {
        // Seven fixed prices are added in order, and only index 0 (price 2) starts selected; price
        // 50, for example, gets label "50", value 50 and drawable game_price_50.
        val list = ArrayList<SelectPriceBean>()
        intArrayOf(2, 10, 50, 100, 500, 1000, 5000).forEachIndexed { i, price ->
            list.add(SelectPriceBean("$price", price, AppUtils.getDrawableId(context, "game_price_$price"), i == 0))
        }
        // The custom entry comes last with value 0 and is never preselected, so the list always
        // has eight entries.
        list.add(SelectPriceBean("自定义", 0, AppUtils.getDrawableId(context, "game_price_custom"), false))
        mvpView?.onSelectGamePriceList(list)
    }

    /**
     * 启动时: the user's data plus the app and game config.
     */
    fun onIndexAllData() {
        // The three requests start together and finish independently, so the view can get their
        // callbacks in any order.
        onIndexData()
        onAppConfigData()
        setSubscriptio(getAppGameConfigData().subscribe(object : BaseObserver<GameConfigBean>() {
            override fun onNext(bean: GameConfigBean) {
                // The config is kept in memory for GameConstants readers and saved as JSON under
                // GAME_CONFIG_DATA before the view is told.
                GameConstants.gameConfigBean = bean
                SharedPrefUtil.with(context).saveEntity(GameConstants.GAME_CONFIG_DATA, Gson().toJson(bean))
                mvpView?.getAppGameConfigData(bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }
        }))
    }

    /**
     * 登录后: gift list, balance, the user's own room profile and user info.
     */
    fun onIndexData() {
        // The gift list is the one call here that sends all three tokens: user, JWT and flow.
        setSubscriptio(AppRetrofitUtils.onRoomGiftList(pref(Constants.USER_TOKEN), pref(Constants.JWT_TOKEN), pref(Constants.USER_FLOW_TOKEN))
            .subscribe(object : BaseObserver<ArrayList<RoomGiftBean>>() {
                override fun onNext(list: ArrayList<RoomGiftBean>) {
                    mvpView?.onRoomGiftList(list)
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }
            }))
        setSubscriptio(onUserAmount().subscribe(object : BaseObserver<UserAmountBean>() {
            override fun onNext(bean: UserAmountBean) {
                mvpView?.onUserAmount(bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }
        }))
        // Loads the room profile for the user's own flow id, and the same false flag is passed on
        // to the view's onLiveSexInfo.
        setSubscriptio(onLiveSexInfo(pref(Constants.USER_FLOW_ID), false).subscribe(object : BaseObserver<RoomUserInfoBean>() {
            override fun onNext(bean: RoomUserInfoBean) {
                mvpView?.onLiveSexInfo(bean, false)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }
        }))
        getUserInfo()
    }

    fun onCheckAppVersion() {
        setSubscriptio(AppRetrofitUtils.onCheckAppVersion(pref(Constants.USER_TOKEN), pref(Constants.JWT_TOKEN))
            .subscribe(object : BaseObserver<ArrayList<CheckAppVersionBean>>() {
                override fun onNext(list: ArrayList<CheckAppVersionBean>) {
                    // Only the first entry is used, and an empty list means nothing is shown.
                    if (list.isNotEmpty()) {
                        mvpView?.onCheckAppVersion(list[0])
                    }
                }

                override fun onError(ex: NetException) {
                    // A failed version check is only logged, so start-up goes on without a toast.
                    Logger.log("check version: " + ex.msg)
                }
            }))
    }

    /**
     * 获取图片地址
     */
    fun onAppStaticUrl() {
        setSubscriptio(AppRetrofitUtils.onAppStaticUrl().subscribe(object : BaseObserver<String>() {
            override fun onNext(bean: String) {
                // The url goes both into the in-memory config and into prefs under IMG_STATIC_URL.
                Constants.configBean.static_url = bean
                SharedPrefUtil.with(context).saveEntity(Constants.IMG_STATIC_URL, bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }
        }))
    }

    /**
     * 每日刷新: the timed domain list.
     */
    fun onRefreshData() {
        setSubscriptio(AppRetrofitUtils.onTimeUrlList(pref(Constants.USER_TOKEN)).subscribe(object : BaseObserver<String>() {
            override fun onNext(bean: String) {
                // The flag is cleared only on success, and a failed request leaves it as it was.
                Constants.REFRESH_TIME_URL = false
                mvpView?.onTimeUrlList(bean)
            }

            override fun onError(ex: NetException) {
                Logger.log("time url list: " + ex.msg)
            }
        }))
    }

    /**
     * 刷新jwt token, signed with the current time like the interceptor's refresh.
     */
    fun onRefreshJwtToken() {
        // The sign is the JSON of RefreshJwtTokenRes holding the current Unix time in whole
        // seconds; 1234567 ms, for example, gives "1234".
        val sign = Gson().toJson(RefreshJwtTokenRes("" + System.currentTimeMillis() / 1000))
        // The JSON is AES-encrypted with a fixed key string and sent as the body with a JSON
        // content type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(sign, "YOUR_AES_KEY_16B"))
        // Only the user token goes with this call, and the returned LoginInfoBean is handed to the
        // view.
        setSubscriptio(AppRetrofitUtils.onRefreshJwtToken(pref(Constants.USER_TOKEN), body).subscribe(object : BaseObserver<LoginInfoBean>() {
            override fun onNext(bean: LoginInfoBean) {
                mvpView?.onRefreshJwtToken(bean)
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
            }
        }))
    }

    /**
     * 刷新渠道请求域名 (the OP base url).
     */
    fun onRefreshRequestChannel() {
        setSubscriptio(AppRetrofitUtils.onCommonConfigList().subscribe(object : BaseObserver<CommonConfigBean>() {
            override fun onNext(bean: CommonConfigBean) {
                // The domain is stored only when it is non-empty, so an empty config never
                // overwrites a stored one, and this check is what makes the !! hold; the next OP
                // request picks the new domain up.
                if (!TextUtils.isEmpty(bean.app_request_channel)) {
                    SharedPrefUtil.with(context).saveEntity(Constants.APP_REQUEST_CHANNEL, bean.app_request_channel!!)
                }
            }

            override fun onError(ex: NetException) {
                Logger.log("request channel: " + ex.msg)
            }
        }))
    }

    /**
     * 检测可用域名: the first domain that answers becomes CommonUtil.newEnableBaseUrl.
     */
    fun refreshBaseUrl() {
        // Nothing reaches the view from here, because CommonUtil does the whole check.
        CommonUtil.getNewEnableBaseUrl()
    }

    /**
     * OP beans take the emulator flag as text: "1" on an emulator, else "0".
     */
    private fun isSimulator() = if (DeviceUtils.isEmulator()) "1" else "0"

    /**
     * 访问统计
     */
    fun onOPVisit() {
        // The visit report carries the current time in milliseconds, the device id, the stored
        // secret key, the app key and the emulator flag; its answer is ignored.
        val bean = OPVisitBean(false, System.currentTimeMillis(), DeviceUtils.getUniqueDeviceId(),
            pref(Constants.SECRET_KEY), "YOUR_APP_KEY", isSimulator())
        setSubscriptio(OPAppRetrofitUtils.onOPVisit(bean).subscribe(object : BaseObserver<String>() {
            override fun onNext(bean: String) {}

            override fun onError(ex: NetException) {
                Logger.log("OP visit: " + ex.msg)
            }
        }))
    }

    /**
     * 注册统计: up is the sign-up flag of the login that just happened.
     */
    fun onOPRegister(up: Boolean?) {
        // The sign-up flag becomes "0" only when up is true, while false and null both give "1".
        val bean = OPRegisterBean(false, DeviceUtils.getUniqueDeviceId(), pref(Constants.SECRET_KEY), "YOUR_APP_KEY",
            isSimulator(), if (up == true) "0" else "1", CommonUtil.getIntProperty())
        setSubscriptio(OPAppRetrofitUtils.onOPRegister(bean).subscribe(object : BaseObserver<String>() {
            override fun onNext(bean: String) {
                // Subscribers hear only of a successful report, since a failure is just logged.
                EventBus.getDefault().post(OPRegisterSuccess())
            }

            override fun onError(ex: NetException) {
                Logger.log("OP register: " + ex.msg)
            }
        }))
    }

    /**
     * 手机信息上报 for a channel package, then the ips the OP server sees go to onBPIP.
     */
    fun onOPReported(bean: OPPhoneInfoBean) {
        // ips is requested only after the report emits, which it does even when data is null
        // because OPResultFunc maps null to ""; if the report fails, ips is never called and the
        // error is logged.
        setSubscriptio(OPAppRetrofitUtils.onOPReported(bean)
            .flatMap { OPAppRetrofitUtils.ips() }
            .subscribe(object : BaseObserver<String>() {
                override fun onNext(ips: String) {
                    mvpView?.onBPIP(ips)
                }

                override fun onError(ex: NetException) {
                    Logger.log("OP reported: " + ex.msg)
                }
            }))
    }
}

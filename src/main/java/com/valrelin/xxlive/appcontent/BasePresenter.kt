/*
 * Serves as a shared presenter base that holds a nullable view reference and sends authenticated
 * requests through AppRetrofitUtils. Each request reads the user token and JWT token from
 * SharedPrefUtil at call time. Some methods only build and return the Observable for the caller to
 * subscribe. The others subscribe with a BaseObserver, store the Subscription in subscriptio, and
 * send onNext and onError results back to the view through safe calls. attachView must run before
 * results can reach the view; after detachView, callbacks still update preferences, singletons and
 * the EventBus, but their view calls do nothing.
 */
package com.valrelin.xxlive.appcontent

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.shyx.rupeebucket.appcontent.Presenter
import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.base.HttpDataRes
import com.valrelin.xxlive.event.RefreshGameAmountEventBus
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.RoomSendCardRes
import com.valrelin.xxlive.index.bean.RoomUserInfoBean
import com.valrelin.xxlive.index.bean.UploadCrashInfoBean
import com.valrelin.xxlive.index.bean.UploadCrashInfoRes
import com.valrelin.xxlive.index.bean.UserAmountBean
import com.valrelin.xxlive.index.bean.UserLevelInfoBean
import com.valrelin.xxlive.login.bean.AppConfigBean
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.SharedPrefUtil

import de.greenrobot.event.EventBus

import java.util.ArrayList

import rx.Observable
import rx.Subscription

/**
 * Generic over a view type that must be an MvpView; context is used only to reach SharedPrefUtil
 * for tokens and stored values.
 */
open class BasePresenter<mvp: MvpView> (var context: Context) :
    Presenter<mvp> {

    /**
     * The attached view, or null before attachView and after detachView; every callback reads it
     * with ?. so a response arriving after detach leaves the UI untouched.
     */
    var mMvpView: mvp? = null

    @JvmField
    var subscriptio: Subscription? = null

    /** The presenters' property form of the attached view. */
    val mvpView: mvp?
        @JvmName("mvpView") get() = mMvpView

    /**
     * Lets a subclass or Java caller store a Subscription it created itself, so that cancleRequest
     * can cancel it.
     */
    fun setSubscriptio(subscription: Subscription?) {
        subscriptio = subscription
    }

    /**
     * Cancels only whatever Subscription is stored at the moment and does nothing when none is
     * stored; the reference is kept afterwards, so a second call unsubscribes the same object
     * again.
     */
    fun cancleRequest() {
        subscriptio?.let {
            it.unsubscribe()
        }
    }

    override fun attachView(mvp: mvp) {
        mMvpView = mvp
    }

    override fun detachView() {
        mMvpView = null
    }

    /**
     * True only between attachView and detachView.
     */
    fun isViewAttached(): Boolean {
        return mMvpView != null
    }

    fun getMvpView(): mvp {
        // null while detached: callers compare it with null before use (a cast to mvp would throw on null)
        return unchecked(mMvpView)
    }

    /**
     * Under type erasure this generic cast performs no runtime check, which is how getMvpView can
     * return null through a non-null return type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(view: Any?): T = view as T

    /**
     * Fetches the app config and, on success, publishes it to Constants.configBean and persists
     * selected fields plus the whole bean as JSON under CONFIG_DATA. The view is notified only
     * after that, so its callback can already read the stored values.
     */
    fun onAppConfigData() {
        subscriptio = AppRetrofitUtils.onAppConfigData(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
            .subscribe(object : BaseObserver<AppConfigBean>() {
                override fun onNext(bean: AppConfigBean) {
                    Constants.configBean = bean
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.UUU_URL,
                        bean.download_home_url
                    )
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.TELEGRAM_NO,
                        bean.telegram
                    )
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.CONFIG_DATA,
                        Gson().toJson(bean)
                    )
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.AD_IMG,
                        bean.advertise_imgurl
                    )
                    // bg_key_a is saved only when it is non-empty, so an empty or null value in a
                    // later response keeps the previously stored key.
                    if (!TextUtils.isEmpty(bean.bg_key_a)) {
                        SharedPrefUtil.with(context).saveEntity(
                            Constants.BG_KEY_A,
                            bean.bg_key_a

                        )
                    }
                    Log.e("flow_platform_url", "--->" + bean.flow_platform_url)
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.OPEN_SCREEN_AD_DURATION,
                        bean.open_screen_ad_duration
                    )
                    mMvpView?.onAppConfigData()
                }

                // On failure nothing is cached, and the view gets both the error callback and a
                // toast with the exception message.
                override fun onError(ex: NetException) {
                    mMvpView?.onAppConfigDataError()
                    mMvpView?.showToast(ex.msg)
                }
            })
    }

    /**
     * Sends the same request that getAppGameConfigData builds but subscribes here; success only
     * replaces GameConstants.gameConfigBean, and the view is never notified of it.
     */
    fun onAppGameConfigData() {
        subscriptio = AppRetrofitUtils.onAppGameConfigData(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
            .subscribe(object : BaseObserver<GameConfigBean>() {
                override fun onNext(bean: GameConfigBean) {
                    GameConstants.gameConfigBean = bean
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                }
            })
    }

    /**
     * Merges both config requests into one stream of Any: items arrive in whichever order the
     * responses complete, so a subscriber must check each item's type, and an error from either
     * source ends the merged stream. Unlike onAppConfigData and onAppGameConfigData, nothing is
     * cached here.
     */
    fun getAppAndGameConfig(): Observable<Any> {
        return Observable.merge<Any>(getAppConfigData(), getAppGameConfigData())
    }

    /**
     * Only builds the request; the caller subscribes and decides what to do with the result.
     */
    fun getAppGameConfigData(): Observable<GameConfigBean> {
        val index = AppRetrofitUtils.onAppGameConfigData(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
        return index
    }

    fun getAppConfigData(): Observable<AppConfigBean> {
        val index = AppRetrofitUtils.onAppConfigData(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
        return index
    }

    /**
     * Builds the room-user lookup with a fixed 0 in the argument position where
     * getLiveSexInfoPlatform passes isTripartite; the caller subscribes.
     */
    fun onLiveSexInfo(flowUserId: String, openRoom: Boolean): Observable<RoomUserInfoBean> {
        return AppRetrofitUtils.onLiveSexInfoPlatform(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            flowUserId,
            0
        )
    }

    /**
     * Shows loading first and hides it on both outcomes; openRoom is not sent with the request but
     * is handed back to the view together with the result.
     */
    fun getLiveSexInfoPlatform(flowUserId: String, openRoom: Boolean, isTripartite: Int) {
        mMvpView?.showLoading()
        subscriptio = AppRetrofitUtils.onLiveSexInfoPlatform(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            flowUserId,
            isTripartite
        )
            .subscribe(object : BaseObserver<RoomUserInfoBean>() {
                override fun onNext(bean: RoomUserInfoBean) {
                    // The view receives the data before loading is hidden.
                    mMvpView?.onLiveSexInfo(bean, openRoom)
                    mMvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                    mMvpView?.hideLoading()
                }
            })
    }

    fun onUserAmount(): Observable<UserAmountBean> {
        return AppRetrofitUtils.onUserAmount(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
    }

    /**
     * Posts the game balance to the default EventBus before the view check, so other subscribers
     * get the refreshed amount even after detach. gameMoney is converted to Double, so a value of
     * 12 is posted as 12.0.
     */
    fun getUserAmount() {
        subscriptio = AppRetrofitUtils.onUserAmount(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
            .subscribe(object : BaseObserver<UserAmountBean>() {
                override fun onNext(bean: UserAmountBean) {
                    EventBus.getDefault().post(RefreshGameAmountEventBus(bean.gameMoney.toDouble()))
                    if (isViewAttached()) {
                        mMvpView?.onUserAmount(bean)
                    }
                }

                override fun onError(ex: NetException) {
                    if (isViewAttached()) {
                        mMvpView?.showToast(ex.msg)
                    }
                }
            })
    }

    /**
     * Returns the level list request for the caller to subscribe.
     */
    fun onUserLevel(): Observable<ArrayList<UserLevelInfoBean>> {
        return AppRetrofitUtils.onUserLevel(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
    }

    /**
     * Requests banners of the given type, passing the fixed numbers 0 and 50 as the last two
     * arguments of AppRetrofitUtils.onIndexBanner.
     */
    fun onIndexBanner(type: String): Observable<IndexBannerBean> {
        return AppRetrofitUtils.onIndexBanner(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            type,
            0,
            50
        )
    }

    /**
     * Reuses onIndexBanner and forwards the bean to the view; errors only produce a toast.
     */
    fun getIndexBanner(type: String) {
        subscriptio = onIndexBanner(type)
            .subscribe(object : BaseObserver<IndexBannerBean>() {
                override fun onNext(bean: IndexBannerBean) {
                    mMvpView?.onIndexBanner(bean)
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                }
            })
    }

    /**
     * Defaults isMaster to true, so the view's onLiveLike callback fires on success.
     */
    fun onLiveLike(flowUserId: String, roomId: String, isTripartite: Int) {
        onLiveLike(flowUserId, roomId, isTripartite, true)
    }

    /**
     * On success the server's data string is always toasted, and isMaster decides whether the
     * view's onLiveLike is also called with flowUserId. Loading is hidden on both the success and
     * the error path.
     */
    fun onLiveLike(flowUserId: String, roomId: String, isTripartite: Int, isMaster: Boolean) {
        mMvpView?.showLoading()
        subscriptio = AppRetrofitUtils.onLiveLike(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            flowUserId,
            roomId,
            isTripartite
        )
            .subscribe(object : BaseObserver<HttpDataRes<String>>() {
                override fun onNext(bean: HttpDataRes<String>) {
                    mMvpView?.showToast(bean.data)
                    if (isMaster) {
                        mMvpView?.onLiveLike(flowUserId)
                    }
                    mMvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                    mMvpView?.hideLoading()
                }
            })
    }

    /**
     * Sends a RoomSendCardRes built from the stored flow token, roomId and target user id; success
     * only hides loading and passes no result to the view.
     */
    fun onSendCard(roomId: String, toThirdUserId: String) {
        mMvpView?.showLoading()
        subscriptio = AppRetrofitUtils.onSendCard(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            RoomSendCardRes(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                roomId,
                toThirdUserId
            )
        )
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mMvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                    mMvpView?.hideLoading()
                }
            })
    }

    /**
     * Defaults isMaster to true, so the view's onUnLiveLike callback fires on success.
     */
    fun onUnLiveLike(flowUserId: String, isTripartite: Int) {
        onUnLiveLike(flowUserId, isTripartite, true)
    }

    /**
     * 取消关注
     */
    fun onUnLiveLike(flowUserId: String, isTripartite: Int, isMaster: Boolean) {
        mMvpView?.showLoading()
        subscriptio = AppRetrofitUtils.onUnLiveLike(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            flowUserId,
            isTripartite
        )
            .subscribe(object : BaseObserver<HttpDataRes<String>>() {
                override fun onNext(bean: HttpDataRes<String>) {
                    mMvpView?.showToast(bean.data)
                    if (isMaster) {
                        mMvpView?.onUnLiveLike(flowUserId)
                    }
                    mMvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                    mMvpView?.hideLoading()
                }
            })
    }

    /**
     * Unlike the other requests, this one sends only the user token and not the JWT token.
     */
    fun onUserInfo(): Observable<UserInfoBean> {
        return AppRetrofitUtils.getUserInfo(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN))
    }

    /**
     * Subscribes to onUserInfo and passes the bean to the view's getUserInfo; errors only produce
     * a toast.
     */
    fun getUserInfo() {
        subscriptio = onUserInfo()
            .subscribe(object : BaseObserver<UserInfoBean>() {
                override fun onNext(bean: UserInfoBean) {
                    mMvpView?.getUserInfo(bean)
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                }
            })
    }

    /**
     * Uploads a crash report tagged with the stored USER_ID and the platform string "android". On
     * success APP_CRASH is overwritten with an empty string; a failed upload leaves the stored
     * value untouched.
     */
    fun onUploadCrashInfo(crashInfo: String) {
        subscriptio = AppRetrofitUtils.onUploadCrashInfo(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            UploadCrashInfoRes(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_ID),
                "android",
                crashInfo
            )
        )
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    bean as UploadCrashInfoBean
                    SharedPrefUtil.with(context).saveEntity(
                        Constants.APP_CRASH,
                        ""
                    )
                }

                override fun onError(ex: NetException) {
                    mMvpView?.showToast(ex.msg)
                }
            })
    }

    /**
     * On success refreshes the balance by calling getUserAmount, which replaces subscriptio with
     * its own subscription; failures produce no view callback.
     */
    fun onAllDownGame() {
        subscriptio = AppRetrofitUtils.onAllDownGame(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN)
        )
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    (bean as Number).toDouble()
                    getUserAmount()
                }

                override fun onError(ex: NetException) {
                }
            })
    }
}

/*
 * Runs the live-show screen's network requests and countdown timers, reading the user, JWT and
 * flow tokens from shared preferences for each call and passing results to the attached
 * LiveShowView. Each request is subscribed at once and its Subscription is handed to
 * setSubscriptio. Every view callback checks getMvpView() for null, because the view may detach
 * before a response arrives. Three countdowns built on Observable.interval re-deliver a room bean,
 * ask the view to refresh its list, or store the remaining use time each second and then report
 * use through onUseSuccess. Game play lists for two game ids are fetched together and stored on
 * GameConstants rather than sent to the view.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context

import com.google.gson.Gson
import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.eventbus.GetPrivateLimit401Event
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.index.bean.FreeLoginRes
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomInfoBean
import com.valrelin.xxlive.index.bean.RoomScreenshotBean
import com.valrelin.xxlive.index.view.LiveShowView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.SharedPrefUtil.Companion.with

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Extends BasePresenter with LiveShowView as the view type; the context given here is used for
 * every SharedPrefUtil read and write below.
 */
class LiveShowPresenter(context: Context) : BasePresenter<LiveShowView>(context) {
    var isRefreshing = false
    /**
     * Holds the onRefreshList countdown so detachView can cancel it.
     */
    var timeSubscriptio: Subscription? = null
    /**
     * Holds the onUseTime countdown; it is public, so a caller can unsubscribe it from outside.
     */
    var useTimeSubscriptio: Subscription? = null
    /**
     * Holds the onTime countdown; onTime cancels the old value before storing a new one, so at
     * most one room countdown runs from here.
     */
    private var roomTimeSubscriptio: Subscription? = null

    /**
     * Adds nothing to the base behaviour.
     */
    override fun attachView(mvp: LiveShowView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        // Cancelling these two timers before super.detachView keeps their onCompleted from running
        // after the view is released.
        roomTimeSubscriptio?.unsubscribe()
        timeSubscriptio?.unsubscribe()
        super.detachView()
    }

    /**
     * 获取直播间列表
     */
    fun getLiveList(page: Int, listType: String) {
        // Sends the three stored tokens, listType, two empty strings, page and the fixed value 50;
        // the whole LiveDataBean reaches the view unchanged.
        var service = AppRetrofitUtils.getLiveList(
            with(context).getStringEntity(Constants.USER_TOKEN), with(context).getStringEntity(
                Constants.JWT_TOKEN),  listType, with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN), "", "",page,50)?.subscribe(object : BaseObserver<LiveDataBean>() {
            // Failures only show the message; the view receives no list callback in that case.
            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
            }

            override fun onNext(bean: LiveDataBean) {
                if (getMvpView() != null) {
                    getMvpView().getLiveList(bean)
                }
            }

        })
        // Each request method here hands its subscription to the base class through setSubscriptio
        // in the same way.
        setSubscriptio(service)
    }
    /**
     * 上报使用完成，失败时重置使用时长
     */
    fun onUseSuccess() {
        // The body is the JSON of FreeLoginRes built from DEVICE_ID and the current time in whole
        // seconds, encrypted with the key from AppUtils.getUuidKey. For example, 12345678 ms
        // becomes "12345".
        var service = AppRetrofitUtils.onUseSuccess(
            with(context).getStringEntity(Constants.USER_TOKEN),
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                AESUtils.encrypt(
                    Gson().toJson(
                        FreeLoginRes(
                            Constants.DEVICE_ID,
                            (System.currentTimeMillis() / 1000).toString()
                        )
                    ), AppUtils.getUuidKey(context)
                )))?.subscribe(object : BaseObserver<Any>() {

            // A successful report carries nothing the presenter uses.
            override fun onNext(bean: Any) {
            }
            override fun onError(ex: NetException) {
                // A failed report writes 300 back to USE_LIVE_TIME, the key onUseTime counts down.
                // This write happens before the toast and even when no view is attached.
                with(context).saveEntity(Constants.USE_LIVE_TIME, 300)
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
            }
        })
        setSubscriptio(service)
    }

    /**
     * 获取直播间信息
     */
    fun onRoomInfo(roomId: String, position: Int, isTripartite: Int) {
        // Sends roomId and isTripartite with the three tokens. position is not sent; it is only
        // passed back so the view can match the response to its list item.
        var service = AppRetrofitUtils.onRoomInfo(
            with(context).getStringEntity(Constants.USER_TOKEN), with(context).getStringEntity(
                Constants.JWT_TOKEN), with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN), roomId, isTripartite)?.subscribe(object : BaseObserver<RoomInfoBean>() {

            // On failure the toast and then onRoomInfoError both fire, each behind its own null
            // check.
            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().onRoomInfoError()
                }
            }

            override fun onNext(bean: RoomInfoBean) {
                if (getMvpView() != null) {
                    getMvpView().onRoomInfo(position,bean)
                }
            }

        })
        setSubscriptio(service)
    }
    /**
     * 获取直播间信息
     */
    fun onLivePlayUrl(roomId: String, position: Int) {
        // Unlike the other calls, no user token is sent, and the JWT gets a "Bearer " prefix here
        // instead of being passed raw.
        var service = AppRetrofitUtils.onLivePlayUrl(
            "Bearer "+with(context).getStringEntity(Constants.JWT_TOKEN), with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN), roomId)?.subscribe(object : BaseObserver<RoomInfoBean>() {
            // Success reuses the view's onRoomInfo callback, so the view receives this result the
            // same way as an onRoomInfo result.
            override fun onNext(bean: RoomInfoBean) {
                if (getMvpView() != null) {
                    getMvpView().onRoomInfo(position,bean)
                }
            }

            override fun onError(ex: NetException) {
                // ex.code is compared as a string. On "401" the event goes to the default EventBus
                // before the view check, so subscribers elsewhere are told even when this view is
                // detached.
                if(ex.code == "401"){
                    EventBus.getDefault().post(GetPrivateLimit401Event())
                }
                // Every failure, 401 included, goes to getPrivateLimitFailed instead of a toast.
                if (getMvpView() != null) {
                    getMvpView().getPrivateLimitFailed(ex.msg)
                }
            }

        })
        setSubscriptio(service)
    }

    /**
     * 倒计时
     */
    fun onTime(date: Int,bean: RoomInfoBean, position: Int){
        // Counts down date seconds, then hands the same bean back to onRoomInfo. The first tick
        // fires at once, so completion comes after date - 1 seconds: date = 5 ticks at 0, 1, 2, 3
        // and 4 s. The subscription is kept in roomTimeSubscriptio and replaced on each call.
        roomTimeSubscriptio?.unsubscribe()
        roomTimeSubscriptio = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong ->
                //用总时间减去已执行时间得到剩余时间
                (date - aLong!!).toLong()
            }.take(date)
            .subscribe(object : Observer<Any> {
                // Only completion matters: the bean captured when onTime was called is delivered
                // unchanged, and the per-tick values from map are dropped in onNext.
                override fun onCompleted() {
                    if (getMvpView() != null) {
                        getMvpView().onRoomInfo(position,bean)
                    }
                }
                override fun onError(e: Throwable) {
                }

                override fun onNext(aLong: Any?) {

                }
            })
    }

    /**
     * 获取随机直播间房间号
     */
    fun onScreenshot() {
        // Loading is shown before the request and hidden in both onNext and onError, after the
        // result or toast.
        if (getMvpView() != null) {
            getMvpView().showLoading()
        }
        var service = AppRetrofitUtils.onScreenshot(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(
                Constants.JWT_TOKEN))?.subscribe(object : BaseObserver<RoomScreenshotBean>() {

            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

            override fun onNext(bean: RoomScreenshotBean) {
                if (getMvpView() != null) {
                    getMvpView().onScreenshot(bean)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

        })
        setSubscriptio(service)
    }

    /**
     * 倒计时结束后刷新列表
     */
    fun onRefreshList(date: Int,listType: Int) {
        // Same countdown shape as onTime. With date = 3, ticks come at 0, 1 and 2 s and
        // onRefreshList fires on completion. With date = 0, take completes at once and the refresh
        // fires immediately.
        timeSubscriptio = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong ->
                //用总时间减去已执行时间得到剩余时间
                (date - aLong!!).toLong()
            }.take(date)
            .subscribe(object : Observer<Any> {
                // The view is told only once, when the count ends; no remaining-time value reaches
                // it.
                override fun onCompleted() {
                    if (getMvpView() != null) {
                        getMvpView().onRefreshList()
                    }
                }

                override fun onNext(aLong: Any?) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }
    /**
     * 每秒记录剩余使用时长，倒计时结束后上报
     */
    fun onUseTime(date: Int) {
        // Each tick stores date minus the tick index, so date = 3 writes 3, 2 and 1 to
        // USE_LIVE_TIME and never writes 0. onUseSuccess then runs on completion.
        useTimeSubscriptio = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong ->
                //用总时间减去已执行时间得到剩余时间
                (date - aLong!!).toLong()
            }.take(date)
            .subscribe(object : Observer<Long> {
                override fun onCompleted() {
                    // Runs on the main thread after the last write; its failure path may reset
                    // USE_LIVE_TIME to 300.
                    onUseSuccess()
                }
                override fun onNext(aLong: Long) {
                    // The Long from map is narrowed with toInt, so the value is saved as an Int.
                    with(context).saveEntity(Constants.USE_LIVE_TIME, aLong.toInt())
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Results go into GameConstants, not to the view, so this method has no view callback.
     */
    fun onMoreGamePlay() {
        // Both requests run in parallel, and each result list is stored separately as it arrives.
        // A failed request ends only its own stream, so the other list is still stored.
        var moreGamePlayService = Observable.merge(
            this.getGamePlayList(GameConstants.GAME_FAST_ID)
                .onErrorResumeNext(Observable.empty<ArrayList<GamePlayListBean>>()),
            this.getGamePlayList(GameConstants.GAME_NIUNIU_ID)
                .onErrorResumeNext(Observable.empty<ArrayList<GamePlayListBean>>())
        )
            .subscribe(Action1<ArrayList<GamePlayListBean>> { gamePlayListBeans ->
                if (gamePlayListBeans.size > 0 && gamePlayListBeans[0].getOptionsList().size > 0) {
                    // A list is classified by the gameId of the first option of its first element.
                    // A list that is empty, whose first element has no options, or whose id
                    // matches neither constant is dropped.
                    if (gamePlayListBeans[0].getOptionsList().get(0).gameId == GameConstants.GAME_FAST_ID) {
                        // The list is replaced whole, so a later call overwrites the list an
                        // earlier one stored.
                        GameConstants.fastGameList = gamePlayListBeans
                    } else if (gamePlayListBeans[0].getOptionsList().get(0).gameId == GameConstants.GAME_NIUNIU_ID) {
                        GameConstants.niuniuGameList = gamePlayListBeans
                    }
                }
            }, Action1<Throwable> { })
        // Request errors were turned into empty streams above, so they do not reach the empty
        // error handler.
        setSubscriptio(moreGamePlayService)
    }

    /**
     * Returns the request Observable without subscribing; the caller decides when it runs and how
     * its errors are handled, as onMoreGamePlay does.
     */
    fun getGamePlayList(gameId: String): Observable<ArrayList<GamePlayListBean>> {
        return AppRetrofitUtils.getGamePlayList(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(
                Constants.JWT_TOKEN), gameId)
    }

    /**
     * 加入门票房间
     */
    fun onJoinTicketRoom(anchorId: String, privateRoomId: String, position: Int) {
        // All four join methods follow one flow. They show loading and send the request with the
        // user, JWT and flow tokens. Success calls the view's join callback and then hideLoading;
        // failure shows a toast and then calls hideLoading.
        if (getMvpView() != null) {
            getMvpView().showLoading()
        }
        // position is not sent; it comes back through the view callback to identify the list item.
        var service = AppRetrofitUtils.onJoinTicketRoom(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(Constants.JWT_TOKEN), anchorId,privateRoomId,
            with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN))?.subscribe(object : BaseObserver<PayRoomBean>() {

            override fun onNext(bean: PayRoomBean) {
                if (getMvpView() != null) {
                    getMvpView().onJoinRoom(position,bean)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

        })
        setSubscriptio(service)
    }

    /**
     * 加入密码房间
     */
    fun onJoinPwdRoom(anchorId: String, privateRoomId: String, prerequisite: String, position: Int) {
        if (getMvpView() != null) {
            getMvpView().showLoading()
        }
        // prerequisite is sent between privateRoomId and the flow token.
        var service = AppRetrofitUtils.onJoinPwdRoom(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(Constants.JWT_TOKEN), anchorId,privateRoomId, prerequisite,
            with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN))?.subscribe(object : BaseObserver<PayRoomBean>() {

            override fun onNext(bean: PayRoomBean) {
                if (getMvpView() != null) {
                    // This is the only join method that reports success through
                    // onJoinPassWordRoom; the ticket, level and time methods all use onJoinRoom.
                    getMvpView().onJoinPassWordRoom(position,bean)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

        })
        setSubscriptio(service)
    }

    /**
     * 加入等级限制房间
     */
    fun onJoinLevelRoom(anchorId: String, privateRoomId: String, prerequisite: String, position: Int) {
        if (getMvpView() != null) {
            getMvpView().showLoading()
        }
        // The request has the same shape as in onJoinPwdRoom, including prerequisite, but success
        // goes to onJoinRoom.
        var service = AppRetrofitUtils.onJoinLevelRoom(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(Constants.JWT_TOKEN), anchorId,privateRoomId, prerequisite,
            with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN))?.subscribe(object : BaseObserver<PayRoomBean>() {

            override fun onNext(bean: PayRoomBean) {
                if (getMvpView() != null) {
                    getMvpView().onJoinRoom(position,bean)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

        })
        setSubscriptio(service)
    }
    /**
     * 加入时间限制房间
     */
    fun onJoinTimeRoom(anchorId: String, privateRoomId: String, position: Int) {
        if (getMvpView() != null) {
            getMvpView().showLoading()
        }
        // The request has the same shape as the ticket room request, with no prerequisite, and is
        // sent through onJoinTimeRoom.
        var service = AppRetrofitUtils.onJoinTimeRoom(with(context).getStringEntity(Constants.USER_TOKEN),
            with(context).getStringEntity(Constants.JWT_TOKEN), anchorId,privateRoomId,
            with(context).getStringEntity(
                Constants.USER_FLOW_TOKEN))?.subscribe(object : BaseObserver<PayRoomBean>() {

            override fun onNext(bean: PayRoomBean) {
                if (getMvpView() != null) {
                    getMvpView().onJoinRoom(position,bean)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

            override fun onError(ex: NetException) {
                if (getMvpView() != null) {
                    getMvpView().showToast(ex.msg)
                }
                if (getMvpView() != null) {
                    getMvpView().hideLoading()
                }
            }

        })
        setSubscriptio(service)
    }
}

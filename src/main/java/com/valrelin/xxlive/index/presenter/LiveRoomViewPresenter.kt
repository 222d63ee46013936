/*
 * Runs the live room screen's server calls and timers, and passes their results to the attached
 * LiveRoomViewView. Each request reads the user and JWT tokens (and for some, a flow token or flow
 * id) from SharedPrefUtil, calls AppRetrofitUtils, and sends the result or the error message to
 * the view, hiding any loading indicator it showed. The countdowns are built on
 * Observable.interval and are kept in four Subscription fields, which detachView cancels. Game bet
 * data arriving over the websocket is converted into guess-list items for the view. View calls go
 * through null-safe mvpView, so results that arrive after detach are dropped.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.eventbus.GameCountDownSecondEvent
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.game.bean.WsGamePayTooBean
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomGiftBean
import com.valrelin.xxlive.index.bean.SendGiftBean
import com.valrelin.xxlive.index.bean.SendGiftRes
import com.valrelin.xxlive.index.bean.SendPlatformGiftRes
import com.valrelin.xxlive.index.view.LiveRoomViewView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.SharedPrefUtil
import com.valrelin.xxlive.websocket.gameWs.GameWsManager
import com.valrelin.xxlive.websocket.platfrom.bean.DisableMsgRequest

import de.greenrobot.event.EventBus

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveRoomViewPresenter(context: Context) : BasePresenter<LiveRoomViewView>(context) {
    override fun attachView(mvp: LiveRoomViewView) {
        super.attachView(mvp)
    }

    /**
     * Holds the onGiftTime timer so that detachView can cancel it; rechargeSubscription below does
     * the same for onRechargeTime.
     */
    private var giftSubscription: Subscription? = null
    private var rechargeSubscription: Subscription? = null

    /**
     * The countdown timers are cancelled before the base detach, so none of their callbacks can
     * run once the view is gone.
     */
    override fun detachView() {
        giftSubscription?.unsubscribe()
        rechargeSubscription?.unsubscribe()
        ticketsSubscription?.unsubscribe()
        gameTicketsSubscription?.unsubscribe()
        super.detachView()
    }

    /**
     * Sends the user, JWT and flow tokens, and hands the gift list to the view unchanged; a
     * failure only shows the error message as a toast.
     */
    fun onRoomGiftList() {
        setSubscriptio(
            AppRetrofitUtils.onRoomGiftList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN), SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
            ).subscribe(object : BaseObserver<ArrayList<RoomGiftBean>>() {
                override fun onNext(bean: ArrayList<RoomGiftBean>) {
                    mvpView?.onRoomGiftList(bean)
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }
            })
        )
    }

    /**
     * The request body is built from the stored flow id plus the given count, gift and recipient.
     * Both outcomes hide the loading indicator, so it never stays on screen after a reply.
     */
    fun onSendGift(giftCount: String, giftId: String, toUserId: String) {
        mvpView?.showLoading()
        setSubscriptio(AppRetrofitUtils.onSendGift(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SendGiftRes(SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_ID),
                giftCount, giftId, toUserId))
            .subscribe(object : BaseObserver<SendGiftBean>() {
            override fun onNext(bean: SendGiftBean) {
                mvpView?.onSendGift(bean)
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * Same flow as onSendGift, but it uses the platform endpoint with an explicit roomId. Success
     * goes to the same view callback, onSendGift, so the view cannot tell the two apart.
     */
    fun onSendPlatformGift(
        roomId: String,
        giftCount: String,
        giftId: String,
        toUserId: String
    ) {
        mvpView?.showLoading()
        setSubscriptio(AppRetrofitUtils.onSendPlatfromGift(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SendPlatformGiftRes(roomId,giftCount,giftId,toUserId))
            .subscribe(object : BaseObserver<SendGiftBean>() {
            override fun onNext(bean: SendGiftBean) {
                mvpView?.onSendGift(bean)
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }
        }))
    }

    /**
     * interval emits 0, 1, 2… starting immediately, map turns these into date, date-1…, and
     * take(date) stops after date items. For example, with date = 3 the values 3, 2, 1 arrive at 0
     * s, 1 s and 2 s, then onCompleted plays the animation. With date = 0 it completes at once,
     * and a negative date makes take throw. Errors are ignored.
     */
    fun onGiftTime(date: Int, view: LottieAnimationView) {
        giftSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Any> {

                override fun onCompleted() {
                    view.playAnimation()
                }

                override fun onError(e: Throwable) {}
                override fun onNext(aLong: Any) {}
            })
    }

    /**
     * Same countdown as onGiftTime: the animation plays once date ticks have passed, and the
     * intermediate values are ignored.
     */
    fun onRechargeTime(date: Int, view: LottieAnimationView) {
        rechargeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Any> {
                override fun onNext(aLong: Any) {}

                override fun onCompleted() {
                    view.playAnimation()
                }

                override fun onError(e: Throwable) {}
            })
    }

    var ticketsSubscription: Subscription? = null
    /**
     * Any earlier tickets countdown is cancelled first, so only one can ever call onTicketsTime on
     * the view.
     */
    fun onTicketsTime(date: Int) {
        ticketsSubscription?.unsubscribe()
        ticketsSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Any> {
                override fun onNext(aLong: Any) {}

                override fun onCompleted() {
                    mvpView?.onTicketsTime()
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * On failure, onJoinRoomError is called before the toast, so the view can undo its join state
     * even when the error message is empty.
     */
    fun onJoinTicketRoom(anchorId:String, privateRoomId:String) {
        mvpView?.showLoading()
        setSubscriptio(AppRetrofitUtils.onJoinTicketRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            anchorId, privateRoomId,SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN))
            .subscribe(object : BaseObserver<PayRoomBean>() {
                override fun onNext(bean: PayRoomBean) {
                    mvpView?.onJoinRoom(bean)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.onJoinRoomError()
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }
            }))
    }

    /**
     * The error lambda can only be reached by errors that are not absorbed by onErrorResumeNext,
     * such as an exception thrown inside the success lambda; it toasts the message only if one
     * exists.
     */
    fun onMoreGamePlay() {

        // Both list requests run at once and each list arrives on its own, in either order. A
        // failed request ends only its own stream, so the other list is still delivered.
        setSubscriptio(Observable.merge(getGamePlayList(GameConstants.GAME_FAST_ID).onErrorResumeNext(Observable.empty<ArrayList<GamePlayListBean>>()),getGamePlayList(GameConstants.GAME_NIUNIU_ID).onErrorResumeNext(Observable.empty<ArrayList<GamePlayListBean>>())).subscribe({
            // An empty list, or one whose first item has no options, is ignored. Otherwise it is
            // sorted by the gameId of its first option.
            if(it.isNotEmpty() && it[0].optionsList.isNotEmpty()){
                // Lists whose first option matches neither game id are silently dropped.
                if(it[0].optionsList[0].gameId.equals(GameConstants.GAME_FAST_ID)){
                    // the view stores the fast-three list and opens its screen
                    mMvpView?.getGamePlayList(it)
                }else if(it[0].optionsList[0].gameId.equals(GameConstants.GAME_NIUNIU_ID)){
                    // The niuniu list is stored in the static GameConstants field rather than
                    // passed to the view.
                    GameConstants.niuniuGameList = it
                }
            }
        }){ it:Throwable? ->
            it?.message?.let { error->
                mMvpView?.showToast(error)
            }
        })
    }

    /**
     * Returns the request without subscribing; onMoreGamePlay subscribes to two of these merged
     * together. Unlike the room calls, it sends no flow token.
     */
    fun getGamePlayList(gameId:String):Observable<ArrayList<GamePlayListBean>>{
        return AppRetrofitUtils.getGamePlayList(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),gameId)
    }

    var gameTicketsSubscription: Subscription? = null
    /**
     * Restarting cancels the previous game countdown, so two timers never write to timeTV at the
     * same time.
     */
    fun onGameTicketsTime(date: Int,timeTV:TextView) {
        if(gameTicketsSubscription != null){
            gameTicketsSubscription?.unsubscribe()
            gameTicketsSubscription = null
        }
        gameTicketsSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> date - aLong }
            .take(date)
            .subscribe(object : Observer<Any> {
                // Values run from date down to 1; 0 is never emitted. For example, with date = 30
                // the view shows "00:30", "00:29"… and from value 5 onward it shows the closing
                // string instead. Every tick is also posted on EventBus, including the closing
                // ones.
                override fun onNext(aLong: Any) {
                    // map yields a Long (Int minus Long), but the observer is typed Any, so the
                    // value is cast back through Number.
                    val value: Long = (aLong as Number).toLong()
                    timeTV.text = String.format("00:%02d", value)
                    if(value<=5){
                        timeTV.text = context.getString(R.string.game_open_time_close)
                    }

                    EventBus.getDefault().post(GameCountDownSecondEvent(value))
                }

                // When the countdown ends, the game websocket is reconnected if it has dropped,
                // and the countdown text is cleared.
                override fun onCompleted() {
                    if(!GameWsManager.getInstance().isConnected){
                        GameWsManager.getInstance().startConnect()
                    }
                    timeTV.text = ""
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Each bet in betList becomes one guess item. All items share the outer gameId, and showMoney
     * and money both take betAmount. An empty betList still calls the view with an empty list.
     */
    fun onGamePayToo(bean: WsGamePayTooBean) {
        val gamePlayGuessList: ArrayList<GamePlayGuessListBean> = ArrayList()
        for (betListBean in bean.betList) {
            val data = GamePlayGuessListBean()
            data.run {
                gameId =bean.gameId
                gameName = betListBean.gameName
                betTypeName = betListBean.typeName
                betOptionName = betListBean.betOptionName
                betTypeCode = betListBean.type
                betOption = betListBean.betOption
                showMoney = betListBean.betAmount
                money = betListBean.betAmount
                odds = betListBean.odds

            }
            gamePlayGuessList.add(data)
        }
        mvpView?.onGamePayToo(gamePlayGuessList,bean.gameId)
    }

    /**
     * Success only hides the loading indicator; the response body is not used. This call is not
     * passed to setSubscriptio, unlike the gift requests.
     */
    fun bannedUserSendMsg(bean: DisableMsgRequest) {
        mvpView?.showLoading()
        AppRetrofitUtils.bannedUserSendMsg(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN), bean)
            .subscribe(object : BaseObserver<Any>() {
            override fun onNext(bean: Any) {
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }
        })
    }

    /**
     * Same pattern as bannedUserSendMsg, sending the same request type to the kick endpoint.
     */
    fun kickUser(bean: DisableMsgRequest) {
        mvpView?.showLoading()
        AppRetrofitUtils.kickUser(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN), bean)
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(bean: Any) {
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }
            })
    }
}

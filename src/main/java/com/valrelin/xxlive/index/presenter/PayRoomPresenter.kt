/*
 * Drives the pay-room screen: each request method shows the view's loading state, reads the user,
 * JWT and flow tokens from SharedPrefUtil, sends one AppRetrofitUtils request and stores the
 * subscription in subscriptio. The four join methods share one result path, handing a PayRoomBean
 * to the view's onJoinRoom, while the room-info query hands a RoomInfoBean to the view's
 * onRoomInfo. On failure the view shows the NetException message as a toast. Each callback ends by
 * hiding the loading state, and the safe calls on mvpView are skipped when it is null.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomInfoBean
import com.valrelin.xxlive.index.view.PayRoomView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class PayRoomPresenter(context: Context) : BasePresenter<PayRoomView>(context) {
    override fun attachView(mvp: PayRoomView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 房间信息查询
     */
    fun onRoomInfo(roomId: String, isTripartite: Int) {
        mvpView?.showLoading()
        // The flow token is the third argument here, ahead of roomId and isTripartite, while the
        // join requests below pass it last, so the argument order differs per endpoint.
        val roomInfo = AppRetrofitUtils.onRoomInfo(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            roomId,
            isTripartite
        )
        // Assigning to subscriptio replaces the reference to any earlier request from this
        // presenter, so only the latest request's subscription is held there.
        subscriptio = roomInfo.subscribe(object : BaseObserver<RoomInfoBean>() {
            override fun onNext(bean: RoomInfoBean) {
                // The bean reaches the view before hideLoading, so the view handles the result
                // while its loading indicator is still shown.
                mvpView?.onRoomInfo(bean)
                mvpView?.hideLoading()
            }

            // BaseObserver reports failures as NetException, and its msg is shown unchanged; room
            // info has no separate error callback on the view.
            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()
            }
        })
    }

    /***
     * @des 加入门票房
     */
    fun onJoinTicketRoom(anchorId: String, privateRoomId: String) {
        mvpView?.showLoading()
        // The ticket room takes no prerequisite; the flow token follows anchorId and
        // privateRoomId.
        subscriptio = AppRetrofitUtils.onJoinTicketRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            anchorId, privateRoomId, SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
        ).subscribe(object :BaseObserver<PayRoomBean>(){
            override fun onNext(bean: PayRoomBean) {
                // All four join methods report success through this same onJoinRoom callback with
                // a PayRoomBean, so the callback alone does not say which room type was joined.
                mvpView?.onJoinRoom(bean)
                mvpView?.hideLoading()

            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()

            }
        })
    }

    /***
     * @des 加入密码房
     */
    fun onJoinPwdRoom(anchorId: String, privateRoomId: String,prerequisite:String) {
        mvpView?.showLoading()
        // For the password room, prerequisite is forwarded unchanged between privateRoomId and the
        // flow token.
        subscriptio = AppRetrofitUtils.onJoinPwdRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            anchorId, privateRoomId,prerequisite
            , SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
        ).subscribe(object :BaseObserver<PayRoomBean>(){
            override fun onNext(bean: PayRoomBean) {
                mvpView?.onJoinRoom(bean)
                mvpView?.hideLoading()

            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()

            }
        })
    }
    /***
     * @des 加入等级房
     */
    fun onJoinLevelRoom(anchorId: String, privateRoomId: String,prerequisite:String) {
        mvpView?.showLoading()
        // The level room uses the same argument layout as the password room, with prerequisite
        // passed through as given.
        subscriptio = AppRetrofitUtils.onJoinLevelRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            anchorId, privateRoomId,prerequisite
            , SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
        ).subscribe(object :BaseObserver<PayRoomBean>(){
            override fun onNext(bean: PayRoomBean) {
                mvpView?.onJoinRoom(bean)
                mvpView?.hideLoading()

            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()

            }
        })
    }
    /***
     * @des 加入时长房
     */
    fun onJoinTimeRoom(anchorId: String, privateRoomId: String) {
        mvpView?.showLoading()
        // The time room takes no prerequisite and matches the ticket-room argument layout.
        subscriptio = AppRetrofitUtils.onJoinTimeRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            anchorId, privateRoomId,SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN)
        ).subscribe(object :BaseObserver<PayRoomBean>(){
            override fun onNext(bean: PayRoomBean) {
                mvpView?.onJoinRoom(bean)
                mvpView?.hideLoading()

            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                mvpView?.hideLoading()

            }
        })
    }
}

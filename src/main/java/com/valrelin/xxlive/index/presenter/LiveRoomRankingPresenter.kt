/*
 * Requests the in-room ranking list and passes the result to the attached LiveRoomRankingView,
 * showing its loading indicator around the call. Every view call uses mvpView?, so it is skipped
 * whenever no view is held.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.view.LiveRoomRankingView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class LiveRoomRankingPresenter(context: Context) :BasePresenter<LiveRoomRankingView>(context){
    override fun attachView(mvp: LiveRoomRankingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     *  房间内榜单
     */
    fun onStartRankingList(type:String,isTripartite:Int){
        mvpView?.showLoading()
        // Reads four stored strings on every call, then sends the caller's type, the fixed values
        // 1 and 50, and isTripartite unchanged.
        setSubscriptio(AppRetrofitUtils.onStartRankingList(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN)
            ,SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),SharedPrefUtil.with(context)
                .getStringEntity(Constants.USER_FLOW_TOKEN),  SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_ID)
            ,type, 1, 50, isTripartite)
            .subscribe(object : BaseObserver<StartRoomRankingBean>(){
                // On failure this toasts ex.msg and hides loading without calling
                // onStartRankingList, so the view keeps whatever ranking it showed before.
                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

                override fun onNext(bean: StartRoomRankingBean) {
                    mvpView?.onStartRankingList(bean)
                    mvpView?.hideLoading()
                }
            }))
    }
}

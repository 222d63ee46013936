/*
 * Loads one room's ranking list for TodayRankingView through a single network request. The request
 * reads three tokens from SharedPrefUtil and shows loading before it starts. Both outcomes then
 * hide loading again, so the view's loading state is paired on every path.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.RoomTodayRankingListBean
import com.valrelin.xxlive.index.view.TodayRankingView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class TodayRankingPresenter(context: Context) : BasePresenter<TodayRankingView>(context) {

    override fun attachView(mvp: TodayRankingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 当前直播间今日排行榜
     */
    fun onTodayRankingList(flowUserId : String,isTripartite : Int) {
        // showLoading runs before the request is built, so every outcome is matched by one of the
        // hideLoading calls below.
        mvpView?.showLoading()
        // flowUserId and isTripartite pass through unchanged, and "500", 1 and 10 are sent as
        // fixed values.
        setSubscriptio(
            AppRetrofitUtils.onTodayRankingList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                flowUserId,"500",1,10,isTripartite)
                .subscribe(object : BaseObserver<ArrayList<RoomTodayRankingListBean>>(){
                    // The list is handed over as received, even when it is empty, before loading
                    // is hidden.
                    override fun onNext(list: ArrayList<RoomTodayRankingListBean>) {
                        mvpView?.onTodayRankingList(list)
                        mvpView?.hideLoading()
                    }

                    // A failure shows the exception's message and hides loading, but the view gets
                    // no error callback.
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.hideLoading()
                    }

                })
        )
    }
}

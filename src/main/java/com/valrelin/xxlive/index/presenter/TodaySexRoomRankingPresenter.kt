/*
 * Fetches one page of today's sex room ranking and passes it to an attached
 * TodaySexRoomRankingView. onTodaySexRoomRankingList shows loading, reads three tokens from shared
 * preferences and sends them with the caller's arguments through AppRetrofitUtils. It registers
 * the resulting subscription with setSubscriptio. The observer then calls back the view on success
 * or on error, and hides loading in both paths. Every view call goes through mvpView?, so nothing
 * is called while mvpView is null.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingBean
import com.valrelin.xxlive.index.view.TodaySexRoomRankingView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class TodaySexRoomRankingPresenter(context: Context) :
    BasePresenter<TodaySexRoomRankingView>(context) {

    /**
     * Both lifecycle overrides only delegate to BasePresenter.
     */
    override fun attachView(mvp: TodaySexRoomRankingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Tokens are read again on each call, and flowUserId, page and isTripartite are forwarded
     * unchanged.
     */
    fun onTodaySexRoomRankingList(flowUserId:String, page: Int,isTripartite:Int) {
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onTodaySexRoomRankingList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                flowUserId,
                page,
                isTripartite
            )
                .subscribe(object : BaseObserver<TodaySexRoomRankingBean>() {
                    override fun onNext(bean: TodaySexRoomRankingBean) {
                        mvpView?.onTodayRankingList(bean)
                        mvpView?.hideLoading()
                    }
                    // On failure only the NetException message is shown, and onTodayRankingList is
                    // not called.
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.hideLoading()
                    }
                })
        )
    }
}

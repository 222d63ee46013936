/*
 * Requests a ranking list and hands it to StartRankingView. onStartRankingList reads four stored
 * tokens, asks AppRetrofitUtils for the list and passes the subscription to setSubscriptio. A
 * successful result goes to the view's onStartRankingList, and a NetException becomes a toast with
 * its message. View calls go through mvpView?., so they are skipped whenever no view is set.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.account.view.StartRankingView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class StartRankingPresenter(context: Context) : BasePresenter<StartRankingView>(context) {

    override fun attachView(mvp: StartRankingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Always asks for page 1 with a page size of 50. type and isTripartite pass through unchanged,
     * and the tokens are read again from SharedPrefUtil on every call.
     */
    fun onStartRankingList(type: String, isTripartite: Int) {
        setSubscriptio(
            AppRetrofitUtils.onStartRankingList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_ID),
                type, 1, 50, isTripartite
            ).subscribe(object : BaseObserver<StartRoomRankingBean>() {
                override fun onNext(bean: StartRoomRankingBean) {
                    mvpView?.onStartRankingList(bean)

                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                }
            })
        )
    }


}

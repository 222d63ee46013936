/*
 * Runs the live-room search: onSearchLiveRoom shows loading, sends the query and page with the
 * stored user, JWT and flow tokens through AppRetrofitUtils, and passes the SearchLiveBean to the
 * view. On failure the view gets a toast, then an onSearchLiveRoomError call, then hideLoading, in
 * that order. The subscription is kept in subscriptio, replacing any earlier one.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.index.bean.SearchLiveBean
import com.valrelin.xxlive.index.view.SearchLiveView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class SearchLivePresenter(context: Context) : BasePresenter<SearchLiveView>(context) {
    override fun attachView(mvp: SearchLiveView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
    /***
     * @des 搜索房间列表
     */
    fun onSearchLiveRoom(queryContent: String,page: Int) {
        mvpView?.showLoading()
        // The page size is fixed at 50 per request, and page is passed through as given, so the
        // caller drives paging.
        subscriptio = AppRetrofitUtils.onSearchLiveRoom(
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
            queryContent,
            page,
            50
        ).subscribe(object : BaseObserver<SearchLiveBean>() {
            override fun onNext(bean: SearchLiveBean) {
                mvpView?.onSearchLiveRoom(bean)
                mvpView?.hideLoading()
            }

            override fun onError(ex: NetException) {
                mvpView?.showToast(ex.msg)
                // This extra error callback lets the view react beyond the toast, and it runs
                // before hideLoading.
                mvpView?.onSearchLiveRoomError()
                mvpView?.hideLoading()
            }
        })
    }
}

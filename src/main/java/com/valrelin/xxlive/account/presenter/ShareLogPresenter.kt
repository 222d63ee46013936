/*
 * Loads one page of share-log entries through AppRetrofitUtils.onShareLog. The request carries the
 * user token and the JWT from SharedPrefUtil, the caller's page and a fixed size of 50. The whole
 * ShareLogBean goes to the view, and loading is hidden after success or after the error toast.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ShareLogBean
import com.valrelin.xxlive.account.view.ShareLogView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

class ShareLogPresenter(context: Context) : BasePresenter<ShareLogView>(context) {
    override fun attachView(mvp: ShareLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The page number is passed on unchanged, and the size is always 50, so a caller paging
     * through results should step one page per 50 entries.
     */
    fun onShareLog(page: Int){
        mvpView?.showLoading()
        setSubscriptio(
            AppRetrofitUtils.onShareLog(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                page,50
            ).subscribe(object: BaseObserver<ShareLogBean>(){
                override fun onNext(bean: ShareLogBean) {
                    mvpView?.onShareLog(bean)
                    mvpView?.hideLoading()
                }

                override fun onError(ex: NetException) {
                    mvpView?.showToast(ex.msg)
                    mvpView?.hideLoading()
                }

            })
        )
    }
}

/*
 * Loads one page of the user's fans for a MyFansListView and shows loading until either outcome.
 * The call to AppRetrofitUtils.onUserFansList carries four stored session values, the page and a
 * fixed page size of 50. The list goes unchanged to onUserFansList, and an error goes to a toast
 * with the NetException message.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.bean.UserFansListBean
import com.valrelin.xxlive.account.view.MyFansListView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil
import java.util.ArrayList

class MyFansListPresenter(context: Context) : BasePresenter<MyFansListView>(context) {
    override fun attachView(mvp: MyFansListView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Only page changes between calls. The four tokens are read from SharedPrefUtil on each call,
     * so a changed stored value applies from the next page on.
     */
    fun onUserFansList(page: Int) {
        if (null != mvpView) {
            mvpView!!.showLoading()
        }
        setSubscriptio(
            AppRetrofitUtils.onUserFansList(
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(Constants.USER_FLOW_ID),
                page, 50
            )
                .subscribe(object :
                    BaseObserver<ArrayList<UserFansListBean>>() {
                    // An empty page still reaches the view before loading is hidden.
                    override fun onNext(list: ArrayList<UserFansListBean>) {
                        if (null != mvpView) {
                            mvpView!!.onUserFansList(list)
                        }
                        if (null != mvpView) {
                            mvpView!!.hideLoading()
                        }
                    }

                    // No list is delivered on failure, so the view keeps what it already shows.
                    override fun onError(ex: NetException) {
                        if (null != mvpView) {
                            mvpView!!.showToast(ex.getMsg())
                        }
                        if (null != mvpView) {
                            mvpView!!.hideLoading()
                        }
                    }
                })
        )
    }
}

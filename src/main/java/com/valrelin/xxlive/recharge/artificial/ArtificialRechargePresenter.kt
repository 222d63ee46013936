/*
 * Fetches one page of manual recharge lines with the stored user and JWT tokens and hands that
 * page's list to an ArtificialRechargeView. A failure shows a toast and then calls
 * onRechargeLineListFailed. The subscription goes to setSubscriptio, as in the other presenters.
 */
package com.valrelin.xxlive.recharge.artificial

import android.content.Context

import com.valrelin.xxlive.account.bean.RechargeLineDataBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants as CS
import com.valrelin.xxlive.utils.SharedPrefUtil

/**
 * @ClassName ArtificialRechargePresenter
 */
class ArtificialRechargePresenter(context: Context) : BasePresenter<ArtificialRechargeView>(context){

    override fun attachView(mvp: ArtificialRechargeView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    // 人工线列表
    fun onRechargeLineList(page:Int){
        // The page size is fixed at 100, so callers choose only the page number.
        var s = AppRetrofitUtils.onRechargeLineList(SharedPrefUtil.with(context).getStringEntity(CS.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(CS.JWT_TOKEN),
                page,
                100)
                .subscribe(object : BaseObserver<RechargeLineDataBean>(){
                    override fun onNext(bean: RechargeLineDataBean) {
                        // Only the inner data list is forwarded; no other field of
                        // RechargeLineDataBean reaches the view.
                        mvpView?.onRechargeLineList(bean.data)
                    }
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.onRechargeLineListFailed()
                    }
                })
        setSubscriptio(s)
    }

}

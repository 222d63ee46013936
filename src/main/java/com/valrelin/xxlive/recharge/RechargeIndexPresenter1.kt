/*
 * Loads recharge channel lists and performs gold exchange for a RechargeIndexView1, pushing
 * results back through the attached view. getRechargeData fetches channels with the stored user
 * and JWT tokens and caches the list as JSON under RECHARGE_INFO. loadCacheData reads that cache
 * back without any network call. Each request's subscription is passed to setSubscriptio, and
 * every view call uses ?., so nothing is invoked while mvpView is null.
 */
package com.valrelin.xxlive.recharge

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.xxlive.account.bean.ExchangeBean
import com.valrelin.xxlive.account.bean.ExchangeGoldRes
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.tools.Constants as CS
import com.valrelin.xxlive.utils.SharedPrefUtil

import java.util.ArrayList

class RechargeIndexPresenter1(context:Context) : BasePresenter<RechargeIndexView1>(context){

    /**
     * Both overrides only delegate to BasePresenter and add no setup or teardown of their own.
     */
    override fun attachView(mvp: RechargeIndexView1) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /** 加载缓存 */
    fun loadCacheData() {
        val values = SharedPrefUtil.with(context).getStringEntity(CS.RECHARGE_INFO)
        // A null or empty cache skips the callback entirely, so the view receives nothing rather
        // than an empty list.
        if (!TextUtils.isEmpty(values)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RechargeChannelBean objects rather than maps; malformed cached JSON throws out of
            // this method.
            val list : ArrayList<RechargeChannelBean> = Gson().fromJson(values, object : TypeToken<ArrayList<RechargeChannelBean>>() {}.type)
            mvpView?.onRechargeData(list)
        }
    }
    /** 获取充值数据 */
    fun getRechargeData() {
        val s = AppRetrofitUtils.onRechargeData(SharedPrefUtil.with(context).getStringEntity(CS.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(CS.JWT_TOKEN))
                .subscribe(object : BaseObserver<ArrayList<RechargeChannelBean>>() {
                    override fun onNext(bean: ArrayList<RechargeChannelBean>) {
                        // The fresh list overwrites the cache before the view is notified, and the
                        // view gets the same list object that was serialized.
                        val json = Gson().toJson(bean)
                        if (!TextUtils.isEmpty(json)) {
                            SharedPrefUtil.with(context).saveEntity(CS.RECHARGE_INFO, json)
                        }
                        mvpView?.onRechargeData(bean)
                    }
                    // On failure the cached list is left as it was; the view shows the error
                    // message and then receives onRechargeDataFail.
                    override fun onError(ex: NetException) {
                        mvpView?.showToast(ex.msg)
                        mvpView?.onRechargeDataFail()
                    }
                })
        setSubscriptio(s)
    }
    /** 金币兑换 */
    fun onExchangeGold(gold:String) {
        // The loading indicator is shown before the request and hidden on both the success and the
        // error path.
        mvpView?.showLoading()
        var s = AppRetrofitUtils.onChangeGold(SharedPrefUtil.with(context).getStringEntity(CS.USER_TOKEN),
                SharedPrefUtil.with(context).getStringEntity(CS.JWT_TOKEN),
                ExchangeGoldRes(gold))
                .subscribe(object : BaseObserver<ExchangeBean>() {
                    override fun onNext(bean: ExchangeBean) {
                        // On success the order is toast, then the exchange result, then hiding the
                        // loading indicator.
                        mvpView?.showToast("兑换成功")
                        mvpView?.onExchangeGold(bean)
                        mvpView?.hideLoading()
                    }
                    override fun onError(ex: NetException) {
                        mvpView?.hideLoading()
                        mvpView?.showToast(ex.msg)
                    }
                })
        setSubscriptio(s)
    }
}

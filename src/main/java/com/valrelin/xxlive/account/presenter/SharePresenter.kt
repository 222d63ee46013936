package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.bean.ShareDataBean
import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.account.view.ShareView
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.SharedPrefUtil

import rx.Observable
import rx.exceptions.CompositeException
import rx.functions.Action1

//里面的内容 是将getShareData()  和 onUserInfo()2个接口请求合在一起 地址请求
class SharePresenter(context: Context) : BasePresenter<ShareView>(context) {
    override fun attachView(mvp: ShareView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * merge emits each response as it arrives, so onShareData and getUserInfo may be called in
     * either order. An error from either request is passed on once the other has finished.
     */
    fun onShareData(){
        //-----------------------------将getShareData()  和 onUserInfo()2个接口请求合在一起 地址请求
        setSubscriptio(
          Observable.mergeDelayError(getShareData(),onUserInfo())
            .subscribe(Action1{
                // The merged items share no common type, so each is routed by its runtime class;
                // anything else is ignored.
                if (it is ShareDataBean){
                    mvpView?.onShareData(it)
                }else if (it is UserInfoBean){
                    mvpView?.getUserInfo(it)
                }
            }, Action1{
                // A null message shows nothing, and any exception thrown by showToast is
                // swallowed.
                try {
                    val first = if (it is CompositeException) it.exceptions[0] else it
                    (first as? NetException)?.msg?.let { message -> mvpView?.showToast(message) }
                }catch (e : Exception){

                }

            })


        )
    }

    /**
     * Reads both tokens each time it is called.
     */
    fun getShareData() : Observable<ShareDataBean>{
        return AppRetrofitUtils.onShareData(SharedPrefUtil.with(context).getStringEntity(Constants.USER_TOKEN),
            SharedPrefUtil.with(context).getStringEntity(Constants.JWT_TOKEN))
    }
    
    //-----------------------------将上面里面写（getShareData()  和 onUserInfo()）的都放到 onShareData（）一起请求




}

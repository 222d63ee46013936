/*
 * Receives the manual recharge line list from ArtificialRechargePresenter, or a no-argument
 * failure callback that comes after the presenter has already toasted the error.
 */
package com.valrelin.xxlive.recharge.artificial

import com.valrelin.xxlive.account.bean.RechargeLineInfoBean
import com.valrelin.xxlive.appcontent.MvpView

import java.util.ArrayList

/**
 * @ClassName ArtificialRechargeView
 */
interface ArtificialRechargeView : MvpView{

    fun onRechargeLineList(datas:ArrayList<RechargeLineInfoBean>)
    fun onRechargeLineListFailed()
}

/*
 * Extends MvpView with three callbacks, and the interface itself imposes no order among them.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.account.bean.RechargeLineInfoBean
import com.valrelin.xxlive.appcontent.MvpView

import java.util.ArrayList

interface RechargeIndexView : MvpView {
    fun onRechargeData(list:ArrayList<RechargeChannelBean>)

    fun onRechargeLineList(list: ArrayList<RechargeLineInfoBean>)

    /**
     * Delivers a URL as a plain string rather than as a bean.
     */
    fun onCreateRecharge(url:String)
}

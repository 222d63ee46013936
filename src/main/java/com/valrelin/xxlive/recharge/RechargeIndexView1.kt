/*
 * Callbacks that RechargeIndexPresenter1 drives: channel lists from cache or network, the
 * gold-exchange result, and a signal when the network channel load fails.
 */
package com.valrelin.xxlive.recharge

import com.valrelin.xxlive.account.bean.ExchangeBean
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.appcontent.MvpView

import java.util.ArrayList

interface RechargeIndexView1 : MvpView {

    fun onRechargeData(datas : ArrayList<RechargeChannelBean>)
    fun onExchangeGold(bean: ExchangeBean)

    fun onRechargeDataFail()
}

/*
 * Extends MvpView with one callback that receives an ExchangeBean result object.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ExchangeBean
import com.valrelin.xxlive.appcontent.MvpView

interface RechargeExchangeView : MvpView {

    fun  onExchangeGold(bean:ExchangeBean)

}

/*
 * The view callback through which the presenter delivers the created recharge url.
 */
package com.valrelin.xxlive.recharge.general

import com.valrelin.xxlive.appcontent.MvpView

interface GeneralRechargeView : MvpView {
    fun onCreateRecharge(url: String)
}

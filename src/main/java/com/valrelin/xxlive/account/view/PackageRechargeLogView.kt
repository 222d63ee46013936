/*
 * Declares only the recharge-log callback, which matches PackageLogView's signature without
 * inheriting from it.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.RechargeLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface PackageRechargeLogView : MvpView {
    fun onRechargeLog(bean: RechargeLogBean)
}

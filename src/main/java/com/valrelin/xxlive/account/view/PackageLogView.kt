/*
 * Extends MvpView with two log callbacks, one for each bean type, so a single implementer receives
 * both.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.RechargeLogBean
import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface PackageLogView : MvpView {
    fun onRechargeLog(bean: RechargeLogBean)
    fun onShareJSLog(bean: ShareJsLogBean)
}

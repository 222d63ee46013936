/*
 * Its single callback takes a ShareJsLogBean, the same signature that ShareJSLogView declares.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface PackageWithdrawLogView : MvpView {
    fun onShareJSLog(bean: ShareJsLogBean)
}

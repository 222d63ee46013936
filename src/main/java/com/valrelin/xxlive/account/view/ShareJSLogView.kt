/*
 * Extends MvpView with one callback receiving a ShareJsLogBean, as PackageWithdrawLogView also
 * does.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface ShareJSLogView: MvpView {
    fun onShareJSLog(bean:ShareJsLogBean)
}

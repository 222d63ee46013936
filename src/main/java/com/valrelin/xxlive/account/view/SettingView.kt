/*
 * Declares the same onCheckAppVersion signature as AccountView, although neither interface extends
 * the other.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.CheckAppVersionBean

interface SettingView : MvpView {

    fun  onCheckAppVersion(bean:CheckAppVersionBean)

}

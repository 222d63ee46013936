/*
 * Declares two screen callbacks: a no-argument one named for app and game config, and a free-login
 * one receiving LoginInfoBean.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.LoginInfoBean

/**
 * @ClassName FreeHintView
 */
interface FreeHintView : MvpView {

    fun onAppAndGameConfig()
    fun onFreeLogin(bean: LoginInfoBean)
}

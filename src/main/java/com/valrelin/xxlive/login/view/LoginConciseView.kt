/*
 * Screen contract pairing a no-argument config callback with a login callback receiving
 * LoginInfoBean.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.LoginInfoBean

interface LoginConciseView : MvpView {

    fun onAppAndGameConfig()
    fun onLoginConcise(bean:LoginInfoBean)

}

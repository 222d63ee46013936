/*
 * Screen contract with two login callbacks: one receiving LoginInfoBean, one without data.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.LoginInfoBean

interface LoginView :MvpView{

    fun onLogin(bean: LoginInfoBean)
    fun onLogin()

}

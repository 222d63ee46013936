/*
 * Welcome-screen callbacks, all without arguments except onTBTime, which receives a Long time
 * value.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView

/**
 * @ClassName WelcomeView
 */
interface WelcomeView : MvpView{

    fun onAppStaticUrl()
    fun onTimeDone()
    fun onOPInstall()
    fun onOPPhoneError()
    fun onTimeAD()
    fun onTBTime(time:Long)

}

/*
 * Callbacks for a nullable code image and three no-argument completion signals.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.CodeImgBean

interface ResetPasswordView:MvpView {
    fun getCodeImg(bean: CodeImgBean?)
    fun getPhoneCode()
    fun onResetPassword()
    fun onRegisterAccount()
}

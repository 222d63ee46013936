/*
 * Screen contract that adds a registration result carrying LoginInfoBean to the same phone-code
 * and image-code callbacks, with identical signatures, that LoginImgCodeConciseView declares.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.CodeImgBean
import com.valrelin.xxlive.login.bean.LoginInfoBean

/**
 * @ClassName RegisterView
 */
interface RegisterView : MvpView {

    fun onRegisterAccount(bean: LoginInfoBean)
    fun getPhoneCode()
    fun getPhoneCodeError()
    fun getCodeImg(bean: CodeImgBean)

}

/*
 * Screen contract for phone-code success or failure, both without data, plus an image-code result
 * delivered as CodeImgBean.
 */
package com.valrelin.xxlive.login.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.login.bean.CodeImgBean

interface LoginImgCodeConciseView : MvpView {
    fun getPhoneCode()
    fun getPhoneCodeError()
    fun getCodeImg(bean: CodeImgBean)
}

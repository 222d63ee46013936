/*
 * Extends MvpView with four callbacks: one receives a File, and three receive String values.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

import java.io.File

interface UserInfoView : MvpView {
    fun onSaveHead(file: File)
    fun onChangeUserName(name:String)
    fun onChangeUserSign(sign:String)
    fun onChangeUserSex(sex:String)
}

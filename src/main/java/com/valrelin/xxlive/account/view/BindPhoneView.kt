/*
 * Adds to MvpView one callback that receives the phone number as a string.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface BindPhoneView : MvpView {
    fun onBindPhone(phone:String)
}

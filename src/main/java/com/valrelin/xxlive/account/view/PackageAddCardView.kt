/*
 * Extends MvpView with two callbacks, getPhoneCode and onSaveBank, neither of which carries data.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface PackageAddCardView : MvpView {
    fun getPhoneCode()
    fun onSaveBank()
}

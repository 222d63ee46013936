/*
 * Adds one callback, onWithdraw, which takes no arguments and so carries no result data.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface PackageGetView : MvpView {
    fun onWithdraw()
}

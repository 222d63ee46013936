/*
 * Adds no members, so implementers satisfy it by implementing MvpView alone.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface PasswordChangeView : MvpView {

}

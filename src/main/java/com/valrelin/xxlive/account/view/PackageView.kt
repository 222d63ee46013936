/*
 * Declares no members beyond MvpView and acts as a marker type for its implementers.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface PackageView : MvpView {

}

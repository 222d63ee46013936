/*
 * Adds nothing beyond MvpView and only narrows the type an implementer declares.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface MyWebViewView : MvpView {

}

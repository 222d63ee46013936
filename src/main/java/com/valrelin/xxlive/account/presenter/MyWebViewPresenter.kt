/*
 * Ties a MyWebViewView to BasePresenter with no extra behaviour; attachView and detachView just
 * call the base implementation.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.view.MyWebViewView
import com.valrelin.xxlive.appcontent.BasePresenter

class MyWebViewPresenter(context: Context) : BasePresenter<MyWebViewView>(context) {
    override fun attachView(mvp: MyWebViewView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
}

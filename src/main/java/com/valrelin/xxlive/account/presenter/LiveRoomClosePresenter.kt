/*
 * Presenter for a LiveRoomCloseView that makes no requests; both lifecycle overrides only delegate
 * to BasePresenter.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context
import com.valrelin.xxlive.account.view.LiveRoomCloseView
import com.valrelin.xxlive.appcontent.BasePresenter

class LiveRoomClosePresenter(context: Context) : BasePresenter<LiveRoomCloseView>(context) {
    override fun attachView(mvp: LiveRoomCloseView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
}

/*
 * Presenter for the live start setting screen; it only passes view attach and detach through to
 * BasePresenter.
 */
package com.valrelin.xxlive.live.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.live.view.LiveStartSettingView

class LiveStartSettingPresenter(context: Context): BasePresenter<LiveStartSettingView>(context) {

    override fun attachView(mvp: LiveStartSettingView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
}

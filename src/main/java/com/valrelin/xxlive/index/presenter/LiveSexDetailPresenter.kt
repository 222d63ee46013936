/*
 * Binds a LiveSexDetailView to the base presenter; its only members are attach and detach
 * overrides that just call super, so it issues no requests of its own.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.index.view.LiveSexDetailView

class LiveSexDetailPresenter(context: Context) :BasePresenter<LiveSexDetailView>(context){
    override fun attachView(mvp: LiveSexDetailView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
}

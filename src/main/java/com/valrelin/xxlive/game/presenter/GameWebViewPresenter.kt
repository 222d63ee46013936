/*
 * Binds a GameWebViewView to BasePresenter. Attach and detach just call the base class, and
 * nothing else is done.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.game.view.GameWebViewView

class GameWebViewPresenter(context: Context) : BasePresenter<GameWebViewView>(context) {
    override fun attachView(mvp: GameWebViewView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()

    }
}

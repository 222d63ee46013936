/*
 * Binds a GameOpenLogView to BasePresenter. Attaching and detaching only forward to the base
 * class, and no state or requests are added.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.game.view.GameOpenLogView

class GameOpenLogPresenter(context: Context) : BasePresenter<GameOpenLogView>(context) {
    override fun attachView(mvp: GameOpenLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()

    }
}

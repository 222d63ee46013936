/*
 * Binds and unbinds a GameDetailInfoView; both overrides only call the base presenter, and this
 * presenter makes no requests.
 */
package com.valrelin.xxlive.game.presenter

import android.content.Context

import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.game.view.GameDetailInfoView

class GameDetailInfoPresenter(context: Context) : BasePresenter<GameDetailInfoView>(context) {

    override fun attachView(mvp: GameDetailInfoView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
}

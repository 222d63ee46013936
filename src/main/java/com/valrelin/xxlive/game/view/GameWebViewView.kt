/*
 * View contract with one data-free callback, onDownGame, for a web view screen.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView

interface GameWebViewView:MvpView{
    fun onDownGame()
}

/*
 * A single callback asking the view to open a game from three strings.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView

interface GameCenterView:MvpView {
    fun onOpenGame(gameId:String,productType:String,gameUrl:String)
}

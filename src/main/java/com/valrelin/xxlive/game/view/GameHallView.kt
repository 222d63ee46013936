/*
 * View contract that receives the game list, and the id, product type and URL of the game to open.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GameDetailBean

interface GameHallView:MvpView{
    fun onGameList(list:ArrayList<GameDetailBean>)
    /**
     * All three values arrive as plain strings, so the implementer parses any that it needs as
     * numbers.
     */
    fun onOpenGame(gameId: String,productType:String,gameUrl: String)
}

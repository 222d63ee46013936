/*
 * View contract that receives a list of GamePriceBean entries and a close-status callback carrying
 * an isPay flag.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GamePriceBean

interface GameIndexView:MvpView{
    fun onCloseGameStatus(isPay:Boolean)
    fun onGamePriceList(list:ArrayList<GamePriceBean>)
}

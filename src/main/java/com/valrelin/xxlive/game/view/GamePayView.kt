/*
 * View contract with the same five callbacks as GameNiuNiuPayView: guess list, close status, pay
 * success or failure, and GameDoubleBean list.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GameDoubleBean
import com.valrelin.xxlive.game.bean.GamePayBean
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean

interface GamePayView:MvpView{
    fun onEditPayList(list:ArrayList<GamePlayGuessListBean>)
    fun onCloseGameStatus(isPay:Boolean)
    fun onGamePay(bean: GamePayBean)
    /**
     * Unlike onGamePay, this callback passes no bean, so no result data is available on failure.
     */
    fun onGamePayError()
    fun onGameDoubleList(list:ArrayList<GameDoubleBean>)
}

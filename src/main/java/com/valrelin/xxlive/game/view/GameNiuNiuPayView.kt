/*
 * View contract for a pay screen. It receives the editable guess list, a close-status isPay flag,
 * either a pay result or a pay failure, and a list of GameDoubleBean entries.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GameDoubleBean
import com.valrelin.xxlive.game.bean.GamePayBean
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean

interface GameNiuNiuPayView :MvpView{
    fun onEditPayList(list:ArrayList<GamePlayGuessListBean>)
    fun onCloseGameStatus(isPay:Boolean)
    fun onGamePay(bean: GamePayBean)
    /**
     * The failure callback carries no data, so the implementer only learns that paying failed.
     */
    fun onGamePayError()
    fun onGameDoubleList(list:ArrayList<GameDoubleBean>)
}

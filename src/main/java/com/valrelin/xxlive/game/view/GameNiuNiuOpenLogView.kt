/*
 * Callback contract that delivers a list of GameNiuNiuOpenLogListBean to the implementing view.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean

interface GameNiuNiuOpenLogView:MvpView{
    fun getGameNiuNiuOpenLog(list: ArrayList<GameNiuNiuOpenLogListBean>)
}

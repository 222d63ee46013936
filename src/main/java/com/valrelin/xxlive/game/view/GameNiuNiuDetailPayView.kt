/*
 * Callback contract that delivers a GamePayLogListBean list, with the same shape as
 * GameDetailPayView.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GamePayLogListBean

interface GameNiuNiuDetailPayView:MvpView{
    fun getGamePayLog(list: ArrayList<GamePayLogListBean>)
}

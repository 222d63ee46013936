/*
 * Callback contract that delivers a list of GamePayLogListBean to the implementing view.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GamePayLogListBean

interface GameDetailPayView:MvpView{
    fun getGamePayLog(list: ArrayList<GamePayLogListBean>)
}

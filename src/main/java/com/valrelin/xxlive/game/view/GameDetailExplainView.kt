/*
 * Callback contract that delivers a list of GameOpenLogListBean to the implementing view.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GameOpenLogListBean

interface GameDetailExplainView:MvpView{
    fun getGameOpenLog(list: ArrayList<GameOpenLogListBean>)
}

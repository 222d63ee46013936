package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.appcontent.MvpView

/**
 * The ranking bean may be null, so implementations must check it.
 */
interface LiveRoomRankingView:MvpView {
    fun onStartRankingList(bean: StartRoomRankingBean?)
}

package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.appcontent.MvpView

/**
 * The room ranking bean, delivered once per request.
 */
interface LiveRoomRankingView:MvpView {
    fun onStartRankingList(bean: StartRoomRankingBean)
}

/*
 * Receives the nullable ranking bean that TodaySexRoomRankingPresenter passes on from its request.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingBean

interface TodaySexRoomRankingView:MvpView {
   fun onTodayRankingList(bean: TodaySexRoomRankingBean?)
}

/*
 * Delivers today's ranking as a nullable list of RoomTodayRankingListBean.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.RoomTodayRankingListBean

import java.util.ArrayList

interface TodayRankingView:MvpView {
   fun onTodayRankingList(list:ArrayList<RoomTodayRankingListBean>?)
}

/*
 * Extends MvpView with one callback that receives a StartRoomRankingBean object.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.StartRoomRankingBean
import com.valrelin.xxlive.appcontent.MvpView

interface StartRankingView : MvpView{
    fun onStartRankingList(bean:StartRoomRankingBean)
}

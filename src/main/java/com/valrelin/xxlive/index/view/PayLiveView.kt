/*
 * Live-list callbacks matching NewLiveView's, with a nullable LiveDataBean, a failure signal and a
 * header View. It also delivers a nullable RoomInfoBean.
 */
package com.valrelin.xxlive.index.view

import android.view.View

import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.RoomInfoBean

interface PayLiveView:MvpView {
    fun getLiveList(bean: LiveDataBean?)
    fun getLiveListError()
    fun onHeaderView(view:View)
    fun onRoomInfo(bean: RoomInfoBean?)
}

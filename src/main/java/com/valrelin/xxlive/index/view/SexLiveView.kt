/*
 * Live-list callbacks that supply both a header View and a footer View, plus nullable room info.
 * The list and failure signals match HotLiveView's.
 */
package com.valrelin.xxlive.index.view

import android.view.View

import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.RoomInfoBean

interface SexLiveView:MvpView {
    fun getLiveList(bean: LiveDataBean?)
    fun getLiveListError()
    fun onHeaderView(view:View)
    fun onFooterView(view:View)
    fun onRoomInfo(bean: RoomInfoBean?)
}

/*
 * Delivers live rooms as a nullable LiveListBean list rather than a LiveDataBean. It also has a
 * failure signal, a header View and nullable room info.
 */
package com.valrelin.xxlive.index.view

import android.view.View

import com.valrelin.xxlive.account.bean.LiveListBean
import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.RoomInfoBean

import java.util.ArrayList

interface LikeLiveView:MvpView {
    fun getLiveList(list: ArrayList<LiveListBean>?)
    fun getLiveListError()
    fun onHeaderView(view:View)
    fun onRoomInfo(bean: RoomInfoBean?)
}

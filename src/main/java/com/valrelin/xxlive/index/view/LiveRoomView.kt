/*
 * Delivers a non-null RoomInfoBean and a no-argument onTicketsTime signal.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.RoomInfoBean

interface LiveRoomView:MvpView {
    fun onRoomInfo(bean: RoomInfoBean)
    fun onTicketsTime()
}

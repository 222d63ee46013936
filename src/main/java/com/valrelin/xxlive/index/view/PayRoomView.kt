package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomInfoBean

/**
 * Room info and the join result of a paid room.
 */
interface PayRoomView:MvpView {
    fun onRoomInfo(bean: RoomInfoBean)
    fun onJoinRoom(bean:PayRoomBean)
}

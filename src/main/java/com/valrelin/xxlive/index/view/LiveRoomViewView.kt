/*
 * Callbacks for the in-room screen. The gift list, the join result and the send-gift result arrive
 * nullable, while game play lists are non-null. onJoinRoomError and onTicketsTime carry no data,
 * and onGamePayToo pairs a guess list with its gameId.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomGiftBean
import com.valrelin.xxlive.index.bean.SendGiftBean

import java.util.ArrayList

interface LiveRoomViewView:MvpView {
    fun onRoomGiftList(list: ArrayList<RoomGiftBean>?)
    fun onJoinRoom(bean: PayRoomBean?)
    fun onSendGift(bean: SendGiftBean?)
    fun getGamePlayList(list:ArrayList<GamePlayListBean>)
    fun onJoinRoomError()
    fun onTicketsTime()
    fun onGamePayToo(list:ArrayList<GamePlayGuessListBean>,gameId:String)
}

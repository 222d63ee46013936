/*
 * Callbacks for a live-show screen. Room info and join results also carry the list position of the
 * room they concern, and password joins have their own callback. Failures arrive as
 * onRoomInfoError or as a nullable reason string, while game lists are always non-null.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomInfoBean
import com.valrelin.xxlive.index.bean.RoomScreenshotBean

import java.util.ArrayList

interface LiveShowView:MvpView {
    fun getLiveList(bean: LiveDataBean?)
    fun onRefreshList()
    fun onRoomInfo(position: Int,bean: RoomInfoBean?)
    fun onJoinRoom(position: Int,bean:PayRoomBean?)
    fun onJoinPassWordRoom(position: Int,bean:PayRoomBean?)
    fun onRoomInfoError()
    fun onScreenshot(bean: RoomScreenshotBean?)
    fun getPrivateLimitFailed(reason:String?)
    fun getGamePlayList(list:ArrayList<GamePlayListBean>)
}

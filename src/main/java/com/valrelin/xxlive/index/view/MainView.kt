/*
 * Callbacks for the main screen: gift and game price lists, an app version check, a time URL, an
 * IP string and a refreshed JWT login bean. Every parameter is nullable, so implementations must
 * handle absent data.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.game.bean.SelectPriceBean
import com.valrelin.xxlive.index.bean.CheckAppVersionBean
import com.valrelin.xxlive.index.bean.RoomGiftBean
import com.valrelin.xxlive.login.bean.LoginInfoBean

import java.util.ArrayList

interface MainView:MvpView {
    fun onRoomGiftList(list: ArrayList<RoomGiftBean>?)
    fun onSelectGamePriceList(list: ArrayList<SelectPriceBean>?)
    fun onCheckAppVersion(bean: CheckAppVersionBean?)
    fun onTimeUrlList(timeUrl:String?)
    fun onBPIP(ip:String?)
    fun onRefreshJwtToken(bean: LoginInfoBean?)
}

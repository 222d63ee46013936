/*
 * Delivers a nullable search result or a no-argument error signal.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.SearchLiveBean

interface SearchLiveView:MvpView {
    fun onSearchLiveRoom(bean:SearchLiveBean?)
    fun onSearchLiveRoomError()
}

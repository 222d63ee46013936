/*
 * A variant of the live-list callbacks that supplies a banner View instead of a header View.
 */
package com.valrelin.xxlive.index.view

import android.view.View

import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.MvpView

interface SexLiveView1:MvpView {
    fun getLiveList(bean: LiveDataBean?)
    fun getLiveListError()
    fun onBannerView(view:View)
}

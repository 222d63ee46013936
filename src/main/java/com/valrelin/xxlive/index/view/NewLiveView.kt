/*
 * Same live-list callbacks as HotLiveView: a nullable LiveDataBean, a failure signal and a header
 * View.
 */
package com.valrelin.xxlive.index.view

import android.view.View

import com.valrelin.xxlive.account.bean.LiveDataBean
import com.valrelin.xxlive.appcontent.MvpView

interface NewLiveView:MvpView {
    fun getLiveList(bean: LiveDataBean?)
    fun getLiveListError()
    fun onHeaderView(view:View)
}

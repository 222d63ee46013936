/*
 * Extends MvpView with one callback that receives a ShareDataBean object.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ShareDataBean
import com.valrelin.xxlive.appcontent.MvpView

interface ShareView: MvpView {
    fun onShareData(bean:ShareDataBean)
}

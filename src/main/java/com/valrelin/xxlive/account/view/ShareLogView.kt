/*
 * Extends MvpView with one callback that receives a ShareLogBean object.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ShareLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface ShareLogView: MvpView {
    fun onShareLog(bean:ShareLogBean)
}

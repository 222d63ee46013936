/*
 * Extends MvpView with one callback that receives a whole ChangeLogBean object.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.ChangeLogBean
import com.valrelin.xxlive.appcontent.MvpView

interface PackageChangeLogView : MvpView {
    fun onChangeList(bean: ChangeLogBean)
}

/*
 * Declares the single callback through which an implementer receives a CheckAppVersionBean result.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView
import com.valrelin.xxlive.index.bean.CheckAppVersionBean

interface AccountView : MvpView {

    fun  onCheckAppVersion(bean:CheckAppVersionBean)

}

/*
 * View contract for the live start setting screen; adds nothing to MvpView.
 */
package com.valrelin.xxlive.live.view

import com.valrelin.xxlive.appcontent.MvpView

interface LiveStartSettingView: MvpView {
}

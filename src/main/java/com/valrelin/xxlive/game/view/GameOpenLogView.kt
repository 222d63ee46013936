/*
 * Marker view contract that adds nothing to MvpView.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView

interface GameOpenLogView:MvpView{
}

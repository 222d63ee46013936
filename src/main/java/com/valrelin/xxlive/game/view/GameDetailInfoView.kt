/*
 * Marker view contract that adds no callbacks beyond those MvpView declares.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView

interface GameDetailInfoView:MvpView{
}

/*
 * View contract with a single close-status callback that carries an isPay flag.
 */
package com.valrelin.xxlive.game.view

import com.valrelin.xxlive.appcontent.MvpView

interface GameNiuNiuIndexView:MvpView{
    fun onCloseGameStatus(isPay:Boolean)
}

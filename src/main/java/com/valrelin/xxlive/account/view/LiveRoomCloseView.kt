/*
 * Declares no members of its own, so implementers need only MvpView's callbacks.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.appcontent.MvpView

interface LiveRoomCloseView : MvpView{

}

package com.valrelin.xxlive.tools

/**
 * The screenshot folder's observer while a room is shown: nothing registers one, so there is none to stop.
 */
object ScreenShotFileObserverManager {
    fun unregisteScreenShotFileObserver() {
    }
}

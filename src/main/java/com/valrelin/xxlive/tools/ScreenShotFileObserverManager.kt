package com.valrelin.xxlive.tools

import android.os.FileObserver

/**
 * Holds the observer of the screenshot folder while a room is shown.
 */
object ScreenShotFileObserverManager {
    private var observer: FileObserver? = null

    fun unregisteScreenShotFileObserver() {
        observer?.stopWatching()
        observer = null
    }
}

package com.shyx.rupeebucket.appcontent

/**
 * The app's MVP presenter contract: a view is attached while it is shown and detached after.
 */
interface Presenter<V> {

    fun attachView(mvp: V)

    fun detachView()
}

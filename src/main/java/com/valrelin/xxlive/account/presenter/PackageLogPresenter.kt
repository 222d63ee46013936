/*
 * Binds a PackageLogView to BasePresenter without adding requests; attachView and detachView only
 * forward to the base class.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.view.PackageLogView
import com.valrelin.xxlive.appcontent.BasePresenter

class PackageLogPresenter(context: Context) : BasePresenter<PackageLogView>(context) {

    override fun attachView(mvp: PackageLogView) {
        super.attachView(mvp)
    }

    override fun detachView() {

        super.detachView()
    }
}

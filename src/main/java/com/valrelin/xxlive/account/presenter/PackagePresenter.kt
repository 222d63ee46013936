/*
 * Binds a PackageView to BasePresenter without adding requests; attachView and detachView only
 * forward to the base class.
 */
package com.valrelin.xxlive.account.presenter

import android.content.Context

import com.valrelin.xxlive.account.view.PackageView
import com.valrelin.xxlive.appcontent.BasePresenter

class PackagePresenter(context: Context) : BasePresenter<PackageView>(context) {

    override fun attachView(mvp: PackageView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

}

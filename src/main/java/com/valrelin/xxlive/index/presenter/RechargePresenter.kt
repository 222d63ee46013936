/*
 * Binds a RechargeView to BasePresenter and adds no requests of its own; attach and detach only
 * delegate to the base class.
 */
package com.valrelin.xxlive.index.presenter

import android.content.Context
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.index.view.RechargeView

class RechargePresenter(context: Context) : BasePresenter<RechargeView>(context){
    override fun attachView(mvp: RechargeView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }

}

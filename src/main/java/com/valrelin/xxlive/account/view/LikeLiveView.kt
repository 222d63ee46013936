/*
 * Extends MvpView with one callback that hands over an ArrayList of UserFansListBean entries.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.UserFansListBean
import com.valrelin.xxlive.appcontent.MvpView

import java.util.ArrayList

interface LikeLiveView : MvpView {

    fun onUserLikeList(list: ArrayList<UserFansListBean>)

}

/*
 * Extends MvpView with one callback delivering an ArrayList of UserFansListBean, the same element
 * type LikeLiveView receives.
 */
package com.valrelin.xxlive.account.view

import com.valrelin.xxlive.account.bean.UserFansListBean
import com.valrelin.xxlive.appcontent.MvpView

import java.util.ArrayList

interface MyFansListView : MvpView {

    fun onUserFansList(list: ArrayList<UserFansListBean>)

}

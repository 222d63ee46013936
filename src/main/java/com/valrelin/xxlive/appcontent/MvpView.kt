/*
 * Declares the base callback set that every view interface here extends, covering loading
 * indicators, four toast variants, and data callbacks for banners, user info, likes, amounts and
 * configuration.
 */
package com.valrelin.xxlive.appcontent

import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.RoomUserInfoBean
import com.valrelin.xxlive.index.bean.UserAmountBean

interface MvpView {


    fun showLoading()

    fun  hideLoading()

    /**
     * The four toast methods differ only by name, and each takes just the message string.
     */
    fun  showToast(message:String)

    fun  showToastLong(message:String)

    fun  showTopToast(message:String)

    fun  showCenterToast(message:String)

    fun onIndexBanner(bean:IndexBannerBean)

    fun getUserInfo(bean:UserInfoBean)

    /**
     * 用户点攒
     */
    fun onLiveLike(userId:String)
    /**
     * 用户取消点赞
     */
    fun onUnLiveLike(userId:String)

    //性别数量
    fun onLiveSexInfo(bean:RoomUserInfoBean,openRoom:Boolean)

    fun onUserAmount(bean: UserAmountBean)

    /**
     * Takes no arguments, and its failure counterpart below carries no payload either.
     */
    fun onAppConfigData()

    fun onAppConfigDataError()

    fun getAppGameConfigData(bean:GameConfigBean)

}

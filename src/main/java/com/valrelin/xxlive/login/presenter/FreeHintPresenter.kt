/*
 * Loads app and game configuration and performs free login, caching results in shared preferences
 * and static constants before notifying the view. onAppAndGameConfig starts the app config and
 * game config requests side by side. The app config request repeats itself until a flow platform
 * url is present. Both success paths call the view's onAppAndGameConfig and hideLoading, so the
 * view can receive them twice. onFreeLogin serializes its map to JSON, encrypts it and posts it,
 * then stores the returned session fields before handing the bean to the view.
 */
package com.valrelin.xxlive.login.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.valrelin.xxlive.appcontent.AppRetrofitUtils
import com.valrelin.xxlive.appcontent.BasePresenter
import com.valrelin.xxlive.appcontent.NetException
import com.valrelin.xxlive.base.BaseObserver
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.login.bean.AppConfigBean
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.login.view.FreeHintView
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants
import com.valrelin.xxlive.utils.AESUtils
import com.valrelin.xxlive.utils.CommonUtil
import com.valrelin.xxlive.utils.SharedPrefUtil

import okhttp3.MediaType
import okhttp3.RequestBody

class FreeHintPresenter(context: Context): BasePresenter<FreeHintView>(context) {

    override fun attachView(mvp: FreeHintView) {
        super.attachView(mvp)
    }

    override fun detachView() {
        super.detachView()
    }
    /**
     * The app config request is started first but not awaited, then the game config request is
     * subscribed; neither depends on the other's result.
     */
    fun onAppAndGameConfig(){
        this.getAppConfigDataRequest()
        getAppGameConfigData().subscribe({ it: GameConfigBean ->
            GameConstants.gameConfigBean = it
            // The bean is kept both in memory on GameConstants and as JSON in preferences under
            // GAME_CONFIG_DATA.
            SharedPrefUtil.with(context).saveEntity(GameConstants.GAME_CONFIG_DATA, Gson().toJson(it))
            this.mvpView?.getAppGameConfigData(it)
            this.mvpView?.onAppAndGameConfig()
            this.mvpView?.hideLoading()
        },{
            // An error that is not a NetException fails the cast and is dropped by the empty
            // catch, so neither the toast nor hideLoading runs.
            try {
                this.mvpView?.showToast((it as NetException).msg)
                this.mvpView?.hideLoading()
            }catch (e: Exception){
            }
        })
    }
    private fun getAppConfigDataRequest(){
        // Each call, including every retry below, registers its own subscription through
        // setSubscriptio.
        this.setSubscriptio(this.getAppConfigData().subscribe({ it: AppConfigBean ->
            SharedPrefUtil.with(context).saveEntity(Constants.UUU_URL, it.download_home_url)
            SharedPrefUtil.with(context).saveEntity(Constants.TELEGRAM_NO, it.telegram)
            SharedPrefUtil.with(context).saveEntity(Constants.CONFIG_DATA, Gson().toJson(it))
            Constants.configBean = it
            Log.e("flow_platform_url", "--->" + it.flow_platform_url)
            SharedPrefUtil.with(context).saveEntity(Constants.OPEN_SCREEN_AD_DURATION, it.open_screen_ad_duration)
            // Request again until the config carries a flow platform url
            if(TextUtils.isEmpty(it.flow_platform_url)){
                // A retry issues a fresh request and saves all the fields again before checking
                // the url once more.
                this.getAppConfigDataRequest()
            }else{
                // Reached only once flow_platform_url is non-empty.
                this.mvpView?.onAppAndGameConfig()
                this.mvpView?.hideLoading()
            }
        },{
            // Errors are reported to the view and loading is hidden.
            this.mvpView?.showToast((it as NetException).msg)
            this.mvpView?.hideLoading()
        }))
    }

    fun onFreeLogin(map: Map<String, String>){
        // The map becomes a JSON object string, e.g. {"a":"1"}, which is logged and then encrypted
        // as the request body.
        val param = Gson().toJson(map)
        Log.e("http: onFreeLogin",param)
        this.mvpView?.showLoading()
        // Loading is shown first; the error path hides it, while the success path leaves hiding to
        // the view.
        this.setSubscriptio(
            AppRetrofitUtils.onFreeLogin(
                RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"), AESUtils.encrypt(param,"YOUR_AES_KEY_16B")
                )
            ).subscribe(object: BaseObserver<LoginInfoBean>(){
                // All session fields are saved before the view is notified, so the view can read
                // them from preferences in its callback.
                override fun onNext(bean: LoginInfoBean) {
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_TOKEN, bean.token)
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_NAME, bean.nickName)
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_ID, bean.userId)
                    // The JWT and flow tokens are stored through CommonUtil rather than saved here
                    // directly.
                    CommonUtil.updateJwtToken(bean.jwtToken, bean.flowToken)
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_FLOW_ID, bean.flowUserId)
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_INFO, Gson().toJson(bean))
                    SharedPrefUtil.with(context).saveEntity(Constants.UUID_KEY, bean.uuidKey)
                    // The id list is stored in its toString form, e.g. ids 3 and 7 become "[3,
                    // 7]".
                    SharedPrefUtil.with(context).saveEntity(Constants.USER_LIKE, bean.followUserIdList.toList().toString())
                    SharedPrefUtil.with(context).saveEntity(Constants.VISITOR_UUID, bean.visitorUuid)
                    this@FreeHintPresenter.mvpView?.onFreeLogin(bean)
                }

                // Errors arrive here already as NetException through BaseObserver, so no cast is
                // needed.
                override fun onError(ex: NetException) {
                    this@FreeHintPresenter.mvpView?.showToast(ex.msg)
                    this@FreeHintPresenter.mvpView?.hideLoading()
                }

            })
        )
    }
}

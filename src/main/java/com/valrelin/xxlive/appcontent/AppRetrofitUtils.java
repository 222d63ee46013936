/*
 * Wraps the app's server calls in static methods that each return an RxJava Observable for the
 * caller to subscribe to. Most methods get a service proxy from
 * HttpClientEngine.with().createApi(MyPostService.class), call one endpoint, map the response
 * through ServerResultFunc and attach HttpResultFunc with onErrorResumeNext, so every network
 * chain ends in the same error route. A second group receives an envelope whose data field is
 * itself JSON text. They parse that text with Gson into a second envelope, compare its code with
 * the success code from Constants and throw ServerException otherwise, and the map operator turns
 * that throw into an error that also reaches HttpResultFunc. The room-payment, room-info and
 * play-URL calls decrypt the body first, keyed by a flow token passed in or read from
 * SharedPrefUtil, or by the key from AppUtils.getUuidKey. onNewIndexBanner may skip the network
 * and return an Observable held in memory by CommonUtil.
 */
package com.valrelin.xxlive.appcontent;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.account.bean.BindPhoneRes;
import com.valrelin.xxlive.account.bean.ChangeLogBean;
import com.valrelin.xxlive.account.bean.ChangeUserNameRes;
import com.valrelin.xxlive.account.bean.ChangeUserSexRes;
import com.valrelin.xxlive.account.bean.ChangeUserSignRes;
import com.valrelin.xxlive.account.bean.CreateRechargeRes;
import com.valrelin.xxlive.account.bean.ExchangeBean;
import com.valrelin.xxlive.account.bean.ExchangeGoldRes;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.account.bean.RechargeLineDataBean;
import com.valrelin.xxlive.account.bean.RechargeLogBean;
import com.valrelin.xxlive.account.bean.SaveBankRes;
import com.valrelin.xxlive.account.bean.ShareDataBean;
import com.valrelin.xxlive.account.bean.ShareJsLogBean;
import com.valrelin.xxlive.account.bean.ShareLogBean;
import com.valrelin.xxlive.account.bean.StartRoomRankingBean;
import com.valrelin.xxlive.account.bean.UserFansBean;
import com.valrelin.xxlive.account.bean.UserFansListBean;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.bean.WithdrawRes;
import com.valrelin.xxlive.account.presenter.ChangePasswordRes;
import com.valrelin.xxlive.base.HttpDataRes;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogBean;
import com.valrelin.xxlive.game.bean.GameOpenLogBean;
import com.valrelin.xxlive.game.bean.GamePayBean;
import com.valrelin.xxlive.game.bean.GamePayLogBean;
import com.valrelin.xxlive.game.bean.GamePayRes;
import com.valrelin.xxlive.game.bean.GamePlayListBean;
import com.valrelin.xxlive.index.bean.CheckAppVersionBean;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.PayRoomBean;
import com.valrelin.xxlive.index.bean.ResetPasswordRes;
import com.valrelin.xxlive.index.bean.RoomGiftBean;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.index.bean.RoomScreenshotBean;
import com.valrelin.xxlive.index.bean.RoomSendCardRes;
import com.valrelin.xxlive.index.bean.RoomTodayRankingBean;
import com.valrelin.xxlive.index.bean.RoomTodayRankingListBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.SearchLiveBean;
import com.valrelin.xxlive.index.bean.SendGiftBean;
import com.valrelin.xxlive.index.bean.SendGiftRes;
import com.valrelin.xxlive.index.bean.SendPlatformGiftRes;
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingBean;
import com.valrelin.xxlive.index.bean.UploadCrashInfoBean;
import com.valrelin.xxlive.index.bean.UploadCrashInfoRes;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.index.bean.UserLevelInfoBean;
import com.valrelin.xxlive.login.bean.AppConfigBean;
import com.valrelin.xxlive.login.bean.CodeImgBean;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.login.bean.TBTimeBean;
import com.valrelin.xxlive.op.bean.CommonConfigBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AESUtils;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;
import com.valrelin.xxlive.websocket.platfrom.bean.DecodeRoomInfoResponse;
import com.valrelin.xxlive.websocket.platfrom.bean.DisableMsgRequest;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Declares no fields, so the methods share no state here; the values they depend on come from
 * their arguments, the engine, SharedPrefUtil, AppUtils or the memory cache in CommonUtil.
 */
public class AppRetrofitUtils {

    /**
     * 获取图形验证码
     */
    public static Observable<CodeImgBean> getCodeImg() {
        // Sends no token, user id or body. The diamond on ServerResultFunc lets the compiler infer
        // its type from the declared return type CodeImgBean, and any error raised while mapping
        // is replaced by the Observable that HttpResultFunc returns.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getCodeImg()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 登录
     */
    public static Observable<LoginInfoBean> onLoginConcise(RequestBody body) {
        // The caller builds and encodes the RequestBody, so this method has no say in which login
        // fields are sent; the emitted value is the mapped LoginInfoBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onLoginConcise(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取静态域名
     */
    public static Observable<String> onAppStaticUrl() {
        // Passes no arguments to the endpoint and emits a plain String instead of a bean, so the
        // subscriber must interpret that text itself.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onAppStaticUrl()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取当前底部tab、活动、悬浮窗活动数据
     */
    public static Observable<CommonConfigBean> onCommonConfigList(){
        // Takes no arguments; the mapped result is a single CommonConfigBean that the subscriber
        // splits into its parts.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onCommonConfigList()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取TBTime数据
     */
    public static Observable<TBTimeBean> onTBTime(String tbcode){
        // tbcode is forwarded unchanged as the only argument, and MyPostService decides where it
        // is placed in the request.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onTBTime(tbcode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取应用配置
     */
    public static Observable<AppConfigBean> onAppConfigData(String accessToken,String userID){
        // accessToken and userID are both Strings and are passed by position, so swapping them at
        // a call site still compiles but sends each value in the other's place.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onAppConfigData(accessToken,userID)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取配置表信息
     */
    public static Observable<GameConfigBean> onAppGameConfigData(String accessToken, String userID) {
        // Uses the same token and user id pair as onAppConfigData but hits a different endpoint
        // and is mapped to a GameConfigBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onAppGameConfigData(accessToken, userID)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取验证码
     */
    public static Observable<Object> getPhoneCode(RequestBody body) {
        // Typed Observable<Object>, so subscribers learn only whether the call succeeded or
        // failed, with no typed payload to read.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getPhoneCode(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 绑定手机
     */
    public static Observable<Object> onBindPhone(String accessToken, BindPhoneRes bindPhoneRes) {
        // Sends the access token without a user id; the BindPhoneRes object is passed through as
        // built by the caller.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onBindPhone(accessToken, bindPhoneRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 二次验证
     */
    public static Observable<Object> getPhoneCodeTwo(RequestBody body) {
        // Same RequestBody-in, Object-out shape as getPhoneCode, but it calls a separate endpoint,
        // so the two are not interchangeable.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getPhoneCodeTwo(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 保存银行卡信息
     */
    public static Observable<Object> onSaveBank(String accessToken, String userId, SaveBankRes saveBankRes) {
        // Needs token, user id and the filled SaveBankRes; the Object result carries no data a
        // subscriber can rely on beyond success or failure.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSaveBank(accessToken, userId, saveBankRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 提款
     */
    public static Observable<Object> onWithdraw(String accessToken, String userId, WithdrawRes withdrawRes) {
        // Same token, user id and request-bean shape as onSaveBank; success or failure is all a
        // subscriber gets from the Object result.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onWithdraw(accessToken, userId, withdrawRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }



    /**
     * 找回密码
     */
    public static Observable<Object> onResetPassword(ResetPasswordRes resetPasswordRes) {
        // Sends no token, only the ResetPasswordRes object, so it does not depend on a logged-in
        // session being present.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onResetPassword(resetPasswordRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取验证码
     */
    public static Observable<CodeImgBean> onSendCode(RequestBody body) {
        // Emits a CodeImgBean, the same type as getCodeImg, but takes a caller-built RequestBody
        // instead of no arguments.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSendCode(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     *  账号注册
     */
    public static Observable<LoginInfoBean> onRegisterAccount(RequestBody body) {
        // Emits a LoginInfoBean, the same type that onLogin and onFreeLogin emit, so one
        // subscriber path can handle all three results.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRegisterAccount(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 登录
     */
    public static Observable<LoginInfoBean> onLogin(RequestBody body) {
        // The RequestBody is built by the caller; nothing here stores the returned LoginInfoBean,
        // so saving the session is the subscriber's job.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onLogin(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 刷新token
     */
    public static Observable<LoginInfoBean> onRefreshJwtToken(String accessToken,RequestBody body) {
        // Sends the current accessToken along with the body and emits a new LoginInfoBean; nothing
        // in this method persists it, so the subscriber must save the new token for later calls to
        // use it.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRefreshJwtToken(accessToken,body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 免密登录
     */
    public static Observable<LoginInfoBean> onFreeLogin(RequestBody body) {
        // Same RequestBody-in, LoginInfoBean-out shape as onLogin but on its own endpoint.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onFreeLogin(body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 校时列表
     */
    public static Observable<String> onTimeUrlList(String accessToken) {
        // Takes only the access token and emits the response as a single String, which the
        // subscriber must parse into a list itself.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onTimeUrlList(accessToken)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取个人信息
     */
    public static Observable<UserInfoBean> getUserInfo(String userId) {
        // Sends only the user id, with no access token, and maps the reply to a UserInfoBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getUserInfo(userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 修改昵称
     */
    public static Observable<Object> onChangeUserName(String accessToken, String userId, ChangeUserNameRes changeUserNameRes) {
        // The three profile edits share one shape: token, user id and a small request bean in,
        // Object out.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeUserName(accessToken, userId, changeUserNameRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 修改性别
     */
    public static Observable<Object> onChangeUserSex(String accessToken, String userId, ChangeUserSexRes sexRes) {
        // The sex value travels inside ChangeUserSexRes; any limits on its value are applied by
        // the server, not checked here.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeUserSex(accessToken, userId, sexRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 修改个性签名
     */
    public static Observable<Object> onChangeUserSign(String accessToken, String userId, ChangeUserSignRes signRes) {
        // The signature text travels inside ChangeUserSignRes; any length or content check is done
        // elsewhere.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeUserSign(accessToken, userId, signRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取轮播图
     */
    public static Observable<IndexBannerBean> onIndexBanner(String accessToken, String userId, String roomId, int page, int pageSize) {
        // page and pageSize are forwarded untouched with no range check, so whether paging starts
        // at 0 or 1 is set by the callers and the server.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onIndexBanner(accessToken, userId, roomId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取等级数据
     */
    public static Observable<ArrayList<UserLevelInfoBean>> onUserLevel(String accessToken, String userId) {
        // The diamond on ServerResultFunc infers ArrayList<UserLevelInfoBean> from the return
        // type, so the list arrives already typed.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUserLevel(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());

    }

    /**
     * 保存头像
     */
    public static Observable<Object> onSaveHead(String accessToken, String userId, ArrayList<MultipartBody.Part> body) {
        // The caller builds the list of MultipartBody.Part objects, including file content and
        // media type; this method only hands the list to the service.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSaveHead(accessToken, userId, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 发送密保卡
     */
    public static Observable<Object> onSendCard(String accessToken, String userId, RoomSendCardRes sendCardRes) {
        // Token, user id and RoomSendCardRes in; the Object result signals only success or
        // failure.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSendCard(accessToken, userId, sendCardRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取密保卡
     */
    public static Observable<RoomScreenshotBean> onScreenshot(String accessToken, String userId) {
        // Takes only token and user id and maps the reply to a RoomScreenshotBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onScreenshot(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 更换密码
     */
    public static Observable<Object> onChangePassword(String accessToken, String userId, ChangePasswordRes changePasswordRes) {
        // Token, user id and ChangePasswordRes in; the result is Object, so subscribers read only
        // success or failure.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangePassword(accessToken, userId, changePasswordRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取个人余额数据
     */
    public static Observable<UserAmountBean> onUserAmount(String accessToken, String userId) {
        // Maps the reply to a UserAmountBean; nothing here caches it, so each subscription path
        // that needs a fresh balance calls this again.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUserAmount(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取游戏列表
     */
    public static Observable<ArrayList<GamePlayListBean>> getGamePlayList(String accessToken, String userId, String gameId) {
        // gameId is passed as a String and selects which game's play list is returned as a typed
        // ArrayList.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getGamePlayList(accessToken, userId, gameId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 发送赛车投注
     */
    public static Observable<GamePayBean> onGamePay(String accessToken, String userId, ArrayList<GamePayRes> res) {
        // onGamePay and onGameNiuNiuPay take the same ArrayList of GamePayRes and return a
        // GamePayBean, but call different endpoints, so the caller must pick the one matching the
        // game.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onGamePay(accessToken, userId, res)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 发送投注
     */
    public static Observable<GamePayBean> onGameNiuNiuPay(String accessToken, String userId, ArrayList<GamePayRes> res) {
        // Same shape as onGamePay; only the endpoint differs.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onGameNiuNiuPay(accessToken, userId, res)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取赛车游戏记录
     */
    public static Observable<GameOpenLogBean> getGameOpenLog(String accessToken, String userId, String gameId, int page, int pageSize) {
        // Paged by page and pageSize like the other log calls, and limited to one game by gameId.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getGameOpenLog(accessToken, userId, gameId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取牛牛游戏记录
     */
    public static Observable<GameNiuNiuOpenLogBean> getGameNiuNiuOpenLog(String accessToken, String userId, String gameId, int page, int pageSize) {
        // Same parameters as getGameOpenLog but mapped to GameNiuNiuOpenLogBean, since the two
        // endpoints return different record types.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getGameNiuNiuOpenLog(accessToken, userId, gameId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取投注记录
     */
    public static Observable<GamePayLogBean> getGamePayLog(String accessToken, String userId, String gameId, int page, int pageSize) {
        // Paged bet history for one gameId, mapped to GamePayLogBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getGamePayLog(accessToken, userId, gameId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取投注记录
     */
    public static Observable<GamePayLogBean> getGameNiuNiuPayLog(String accessToken, String userId, String gameId, int page, int pageSize) {
        // Calls a different endpoint from getGamePayLog but maps to the same GamePayLogBean, so
        // one list view can show both.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getGameNiuNiuPayLog(accessToken, userId, gameId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 分销数据
     */
    public static Observable<ShareDataBean> onShareData(String accessToken, String userId) {
        // Takes only token and user id and returns the summary as a ShareDataBean; the paged
        // entries come from onShareLog and onShareJSLog.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onShareData(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 分销列表
     */
    public static Observable<ShareLogBean> onShareLog(String accessToken, String userId, int page, int pageSize) {
        // Paged with page and pageSize, mapped to ShareLogBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onShareLog(accessToken, userId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 分销列表JS
     */
    public static Observable<ShareJsLogBean> onShareJSLog(String accessToken, String userId, int page, int pageSize) {
        // Same paging arguments as onShareLog but a different endpoint and result type,
        // ShareJsLogBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onShareJSLog(accessToken, userId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 充值记录列表
     */
    public static Observable<RechargeLogBean> onRechargeList(String accessToken, String userId, int page, int pageSize) {
        // Paged with page and pageSize; bounds are not checked here and go to the server as given.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRechargeList(accessToken, userId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 优币余额变动记录列表
     */
    public static Observable<ChangeLogBean> onChangeList(String accessToken, String userId, int page, int pageSize) {
        // Paged like onRechargeList, with its own endpoint and ChangeLogBean result.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeList(accessToken, userId, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 检查app版本
     */
    public static Observable<ArrayList<CheckAppVersionBean>> onCheckAppVersion(String accessToken, String userId) {
        // Returns a list rather than one bean; choosing which entry applies to the running build
        // is left to the subscriber.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onCheckAppVersion(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取派发列表
     */
    public static Observable<ArrayList<RechargeChannelBean>> onRechargeData(String accessToken, String userId) {
        // Emits a typed list of RechargeChannelBean, the same element type that onChangeGoldList
        // returns.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRechargeData(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 创建充值请求
     */
    public static Observable<String> onCreateRecharge(String accessToken, String userId, CreateRechargeRes createRechargeRes) {
        // Emits the server's result as a plain String, not a bean, so the subscriber must decide
        // how to use that text.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onCreateRecharge(accessToken, userId, createRechargeRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 兑换支付方式
     */
    public static Observable<ArrayList<RechargeChannelBean>> onChangeGoldList(String accessToken, String userId, int ptid, int ctid) {
        // ptid and ctid are ints forwarded unchanged; the result uses the same RechargeChannelBean
        // list type as onRechargeData.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeGoldList(accessToken, userId, ptid, ctid)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 优币兑换
     */
    public static Observable<ExchangeBean> onChangeGold(String accessToken, String userId, ExchangeGoldRes exchangeGoldRes) {
        // Token, user id and ExchangeGoldRes in; unlike most write calls here it emits a typed
        // ExchangeBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onChangeGold(accessToken,userId,exchangeGoldRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取线上充值列表
     */
    public static Observable<RechargeLineDataBean> onRechargeLineList(String accessToken, String userId, int pltype, int gatewaycode) {
        // pltype and gatewaycode are ints forwarded unchanged, and select which
        // RechargeLineDataBean the server returns.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRechargeLineList(accessToken, userId, pltype, gatewaycode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }
    /**
     * 房间礼物打赏
     */
    public static Observable<SendGiftBean> onSendGift(String accessToken, String userId, SendGiftRes sendGiftRes) {
        // Sends a SendGiftRes and emits a SendGiftBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSendGift(accessToken, userId, sendGiftRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 房间礼物打赏
     */
    public static Observable<SendGiftBean> onSendPlatfromGift(String accessToken, String userId, SendPlatformGiftRes sendPlatformGiftRes) {
        // Calls the service's onSendGiftPlatform with a SendPlatformGiftRes, yet emits the same
        // SendGiftBean type as onSendGift.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSendGiftPlatform(accessToken, userId, sendPlatformGiftRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 崩溃信息
     */
    public static Observable<UploadCrashInfoBean> onUploadCrashInfo(String accessToken, String userId, UploadCrashInfoRes uploadCrashInfoRes) {
        // Sends the UploadCrashInfoRes built by the caller and emits an UploadCrashInfoBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUploadCrashInfo(accessToken, userId, uploadCrashInfoRes)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 记录支付成功
     */


    public static Observable<Object> onUseSuccess(String accessToken, RequestBody body) {
        // Sends the access token with a caller-built body but no user id; the result is Object.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUseSuccess(accessToken, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 新轮播图，优先使用内存中的数据
     */
    public static Observable<IndexBannerBean> onNewIndexBanner(String accessToken, String userId, String roomId, int page, int pageSize) {
        // CommonUtil hands back an Observable built earlier, or null when memory holds nothing for
        // the banner.
        Observable<IndexBannerBean> beanObservable = CommonUtil.getTypeBannerDataFromMemory();
        // Only a null result leads to a network call, so a cached Observable always wins, even if
        // the arguments passed here differ from the ones used to fill the cache.
        if (beanObservable == null) {
            Log.e("onNewIndexBanner", "beanObservable is null");
            // The fallback chain is the standard one; the cached Observable is returned as it is
            // and does not get the ServerResultFunc mapping or the HttpResultFunc error route
            // added here.
            beanObservable = HttpClientEngine.with()
                    .createApi(MyPostService.class)
                    .onNewIndexBanner(accessToken, userId, roomId, page, pageSize)
                    .map(new ServerResultFunc<>())
                    .onErrorResumeNext(new HttpResultFunc<>());
        }
        return beanObservable;
    }

    /**
     * 进入游戏
     */
    public static Observable<String> onOpenGame(String accessToken, String userId, RequestBody body) {
        // Emits the server's reply as a String, not a bean; the RequestBody is built by the
        // caller.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onOpenGame(accessToken, userId, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 转账到游戏
     */
    public static Observable<Double> onUpGame(String accessToken, String userId, RequestBody body) {
        // Emits a Double, so subscribers receive a number directly rather than a bean; how much is
        // moved is set inside the caller's RequestBody.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUpGame(accessToken, userId, body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 一键返还
     */
    public static Observable<Double> onAllDownGame(String accessToken, String userId) {
        // Sends no body, only token and user id, and emits a Double like onUpGame.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onAllDownGame(accessToken, userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 从游戏返回
     */
    public static Observable<Double> onDownGame(String accessToken, String userId,RequestBody body) {
        // Same shape as onUpGame with its own endpoint; it also emits a Double.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onDownGame(accessToken, userId,body)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取免费直播间列表
     */
    public static Observable<LiveDataBean> getFreeLiveList() {
        // Takes no arguments and, instead of ServerResultFunc, uses a custom Func1 that parses,
        // checks and filters the room list.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getFreeLiveList()
                .map(new Func1<HttpDataRes<String>, LiveDataBean>() {
                    // The service hands over an HttpDataRes<String> whose data field holds a whole
                    // second envelope as JSON text.
                    @Override
                    public LiveDataBean call(HttpDataRes<String> stringHttpDataRes) {
                        // A new Gson is built on every response, so no parser state is carried
                        // between calls.
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type
                        // HttpDataRes<LiveDataBean>, which a plain class literal would lose to
                        // erasure, so Gson can build the nested bean.
                        HttpDataRes<LiveDataBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<LiveDataBean>>() {
                        }.getType());
                        // Success is judged by the inner envelope's code against Constants'
                        // success code; the outer envelope's code is not looked at here.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            // Builds a new list rather than removing from the parsed one, so the
                            // index loop below never skips an item after a removal.
                            ArrayList<LiveListBean> livelist = new ArrayList<>();
                            for (int i = 0; i<dataRes.getData().getList().size();i++){
                                // A room is dropped when CommonUtil.isFilterRoom returns true for
                                // its id; only rooms that pass that check have their limit ptid
                                // read.
                                if (!CommonUtil.isFilterRoom(dataRes.getData().getList().get(i).getId())) {
                                    // Rooms whose limit ptid is "4" are dropped too. Example: with
                                    // rooms A (isFilterRoom true), B (ptid "4") and C (ptid "2"),
                                    // only C is added.
                                    if (!dataRes.getData().getList().get(i).getLimit().getPtid().equals("4")){
                                        livelist.add(dataRes.getData().getList().get(i));
                                    }
                                }
                            }
                            // Swaps the filtered list into the parsed LiveDataBean, so the bean
                            // emitted carries only kept rooms and the rest of it is returned as
                            // parsed.
                            dataRes.getData().setList(livelist);
                            return dataRes.getData();
                        } else {
                            // Throwing inside map makes RxJava emit onError, which
                            // onErrorResumeNext hands to HttpResultFunc with the inner envelope's
                            // code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取关注用户列表
     */
    public static Observable<ArrayList<UserFansListBean>> onUserFansList(String accessToken, String userId, String roomId, String type, int cid, int page) {
        // Uses a custom Func1 instead of ServerResultFunc and emits only the list inside
        // UserFansBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUserFansList(accessToken, userId, roomId, type, cid, page)
                .map(new Func1<HttpDataRes<String>, ArrayList<UserFansListBean>>() {
                    // Parses the data text into an inner envelope, then returns that envelope's
                    // list.
                    @Override
                    public ArrayList<UserFansListBean> call(HttpDataRes<String> stringHttpDataRes) {
                        // A fresh Gson per response; nothing is shared between calls.
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic type so Gson builds UserFansBean inside
                        // the envelope; parsing happens before the success check.
                        HttpDataRes<UserFansBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<UserFansBean>>() {
                        }.getType());
                        // Unlike getFreeLiveList, success is judged by the outer envelope's code,
                        // while the returned list comes from the inner parsed one.
                        if (stringHttpDataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData().getList();
                        } else {
                            // The error carries the outer envelope's code and message and reaches
                            // HttpResultFunc through onErrorResumeNext.
                            throw new ServerException(stringHttpDataRes.getCode(), stringHttpDataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取收藏列表
     */
    public static Observable<ArrayList<UserFansListBean>> onUserLikeList(String accessToken, String userId, String roomId, String type, int cid, int page, int status) {
        // Same parse-and-return pattern as onUserFansList, with an extra int status forwarded to
        // the endpoint.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUserLikeList(accessToken, userId, roomId, type, cid, page, status)
                .map(new Func1<HttpDataRes<String>, ArrayList<UserFansListBean>>() {
                    // Emits only the list from the inner UserFansBean, not the bean itself.
                    @Override
                    public ArrayList<UserFansListBean> call(HttpDataRes<String> stringHttpDataRes) {
                        // A fresh Gson is built for each response.
                        Gson gson = new Gson();
                        // The inner JSON is parsed into HttpDataRes<UserFansBean> before any code
                        // check.
                        HttpDataRes<UserFansBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<UserFansBean>>() {
                        }.getType());
                        // As in onUserFansList, the outer code decides success and the list is
                        // read from the inner envelope.
                        if (stringHttpDataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData().getList();
                        } else {
                            // The ServerException carries the outer code and message.
                            throw new ServerException(stringHttpDataRes.getCode(), stringHttpDataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 直播间收藏
     */
    public static Observable<HttpDataRes<String>> onLiveLike(String accessToken, String userId, String roomId, String type, String otherId, int cid) {
        // Emits the parsed inner envelope itself, so the subscriber gets its code, message and
        // String data rather than an unwrapped value.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onLiveLike(accessToken, userId, roomId, type, otherId, cid)
                .map(new Func1<HttpDataRes<String>, HttpDataRes<String>>() {
                    // Maps the outer HttpDataRes<String> to the inner HttpDataRes<String> parsed
                    // from its data text.
                    @Override
                    public HttpDataRes<String> call(HttpDataRes<String> stringHttpDataRes) {
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The TypeToken keeps the String type argument for the inner envelope.
                        HttpDataRes<String> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<String>>() {
                        }.getType());
                        // The outer code decides success; the inner envelope is returned whatever
                        // its own code is.
                        if (stringHttpDataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes;
                        } else {
                            // The error carries the outer code and message.
                            throw new ServerException(stringHttpDataRes.getCode(), stringHttpDataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 直播间取消收藏
     */
    public static Observable<HttpDataRes<String>> onUnLiveLike(String accessToken, String userId, String roomId, String type, int cid) {
        // Mirrors onLiveLike without the otherId argument and emits the inner envelope unchanged.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onUnLiveLike(accessToken, userId, roomId, type, cid)
                .map(new Func1<HttpDataRes<String>, HttpDataRes<String>>() {
                    // Parses the data text into a second HttpDataRes<String> and returns it.
                    @Override
                    public HttpDataRes<String> call(HttpDataRes<String> stringHttpDataRes) {
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the full generic type of the inner envelope.
                        HttpDataRes<String> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<String>>() {
                        }.getType());
                        // As in onLiveLike, only the outer code is checked before the inner
                        // envelope is returned.
                        if (stringHttpDataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes;
                        } else {
                            // The error carries the outer code and message.
                            throw new ServerException(stringHttpDataRes.getCode(), stringHttpDataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 获取房间礼物列表
     */
    public static Observable<ArrayList<RoomGiftBean>> onRoomGiftList(String accessToken, String userId, String roomId) {
        // Uses a custom Func1 so the gift list, which arrives as JSON text inside the data field,
        // is parsed into a typed list.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRoomGiftList(accessToken, userId, roomId)
                .map(new Func1<HttpDataRes<String>, ArrayList<RoomGiftBean>>() {
                    // Unwraps the nested envelope and emits only its list.
                    @Override
                    public ArrayList<RoomGiftBean> call(HttpDataRes<String> stringHttpDataRes) {
                        // A fresh Gson for each response.
                        Gson gson = new Gson();
                        // The TypeToken keeps the element type, so Gson builds RoomGiftBean
                        // objects instead of generic maps.
                        HttpDataRes<ArrayList<RoomGiftBean>> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<ArrayList<RoomGiftBean>>>() {
                        }.getType());
                        // The inner envelope's code decides success here.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the inner envelope's code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 门票房间付费，响应用flowToken解密
     */
    public static Observable<PayRoomBean> onJoinTicketRoom(String accessToken, String userId, String roomId, String channelId, String flowToken) {
        // The flowToken passed in is used twice: it goes to the endpoint, and it is captured by
        // the map function below to decrypt the reply.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onJoinTicketRoom(accessToken, userId, roomId, channelId, flowToken)
                .map(new Func1<HttpDataRes<String>, PayRoomBean>() {
                    // Decrypts, parses and checks the reply before emitting the PayRoomBean.
                    @Override
                    public PayRoomBean call(HttpDataRes<String> stringHttpDataRes) {
                        // The reply's data field is ciphertext. The first 16 characters of
                        // flowToken and the rest of it are passed as the two secret arguments, so
                        // flowToken must be at least 16 characters long, or substring throws and
                        // the error goes to HttpResultFunc. Example: for a 32-character token,
                        // characters 0–15 form the first argument and 16–31 the second.
                        String decodeString = AESUtils.aesDecrypt(stringHttpDataRes.getData(), flowToken.substring(0, 16), flowToken.substring(16));
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // Decrypted text is parsed as a full envelope holding a PayRoomBean.
                        HttpDataRes<PayRoomBean> dataRes = gson.fromJson(decodeString, new TypeToken<HttpDataRes<PayRoomBean>>() {
                        }.getType());
                        // The code from the decrypted envelope decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the decrypted envelope's code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }
                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 密码房间付费
     */
    public static Observable<PayRoomBean> onJoinPwdRoom(String accessToken, String userId, String roomId, String channelId, String pwd, String flowToken) {
        // Same decrypt-then-parse flow as onJoinTicketRoom, with the room password pwd also
        // forwarded to the endpoint.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onJoinPwdRoom(accessToken, userId, roomId, channelId, pwd, flowToken)
                .map(new Func1<HttpDataRes<String>, PayRoomBean>() {
                    // The reply is decrypted with flowToken before parsing.
                    @Override
                    public PayRoomBean call(HttpDataRes<String> stringHttpDataRes) {
                        // Splits flowToken at character 16 as in onJoinTicketRoom, so a token
                        // shorter than 16 characters fails here and the failure reaches
                        // HttpResultFunc.
                        String decodeString = AESUtils.aesDecrypt(stringHttpDataRes.getData(), flowToken.substring(0, 16), flowToken.substring(16));
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The decrypted JSON is parsed into HttpDataRes<PayRoomBean>.
                        HttpDataRes<PayRoomBean> dataRes = gson.fromJson(decodeString, new TypeToken<HttpDataRes<PayRoomBean>>() {
                        }.getType());
                        // The decrypted envelope's code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the decrypted code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 等级房间付费
     */
    public static Observable<PayRoomBean> onJoinLevelRoom(String accessToken, String userId, String roomId, String channelId, String pwd, String flowToken) {
        // Same parameter list and decrypt flow as onJoinPwdRoom, but on its own endpoint.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onJoinLevelRoom(accessToken, userId, roomId, channelId, pwd, flowToken)
                .map(new Func1<HttpDataRes<String>, PayRoomBean>() {
                    // Decrypts with the captured flowToken, then parses and checks.
                    @Override
                    public PayRoomBean call(HttpDataRes<String> stringHttpDataRes) {
                        // Uses the same 16-character split of flowToken, with the same minimum
                        // length.
                        String decodeString = AESUtils.aesDecrypt(stringHttpDataRes.getData(), flowToken.substring(0, 16), flowToken.substring(16));
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The decrypted text is parsed as an envelope holding a PayRoomBean.
                        HttpDataRes<PayRoomBean> dataRes = gson.fromJson(decodeString, new TypeToken<HttpDataRes<PayRoomBean>>() {
                        }.getType());
                        // The decrypted code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the decrypted code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }
                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 时间房间付费
     */
    public static Observable<PayRoomBean> onJoinTimeRoom(String accessToken, String userId, String roomId, String channelId, String flowToken) {
        // Same decrypt flow as onJoinTicketRoom, with no password argument.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onJoinTimeRoom(accessToken, userId, roomId, channelId, flowToken)
                .map(new Func1<HttpDataRes<String>, PayRoomBean>() {
                    // Decrypts, parses and checks before emitting.
                    @Override
                    public PayRoomBean call(HttpDataRes<String> stringHttpDataRes) {
                        // Same split of flowToken at character 16 into two secret arguments.
                        String decodeString = AESUtils.aesDecrypt(stringHttpDataRes.getData(), flowToken.substring(0, 16), flowToken.substring(16));
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The decrypted JSON is parsed into HttpDataRes<PayRoomBean>.
                        HttpDataRes<PayRoomBean> dataRes = gson.fromJson(decodeString, new TypeToken<HttpDataRes<PayRoomBean>>() {
                        }.getType());
                        // The decrypted code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the decrypted code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }
                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 获取收藏直播间数据列表
     */
    public static Observable<ArrayList<LiveListBean>> getLikeLiveList(String accessToken, String userId, String ptid, String playid) {
        // Sends a fixed 1 as the fifth argument after playid; callers cannot change it through
        // this method.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getLikeLiveList(accessToken, userId, ptid, playid, 1)
                .map(new Func1<HttpDataRes<String>, ArrayList<LiveListBean>>() {
                    // Parses, checks and filters the room list before emitting it.
                    @Override
                    public ArrayList<LiveListBean> call(HttpDataRes<String> stringHttpDataRes) {
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // Here the inner data is a bare list of rooms, not a LiveDataBean, so the
                        // TypeToken names ArrayList<LiveListBean>.
                        HttpDataRes<ArrayList<LiveListBean>> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<ArrayList<LiveListBean>>>() {
                        }.getType());
                        // The inner envelope's code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            // Kept rooms go into a new list, so the index loop is not disturbed by
                            // removals.
                            ArrayList<LiveListBean> livelist = new ArrayList<>();
                            for (int i = 0; i < dataRes.getData().size(); i++) {
                                // Rooms for which CommonUtil.isFilterRoom returns true are dropped
                                // before their limit is read.
                                if (!CommonUtil.isFilterRoom(dataRes.getData().get(i).getId())) {
                                    // Rooms whose limit ptid is "4" are dropped, as in
                                    // getFreeLiveList.
                                    if (!dataRes.getData().get(i).getLimit().getPtid().equals("4")) {
                                        livelist.add(dataRes.getData().get(i));
                                    }
                                }
                            }
                            // The filtered list replaces the envelope's data, and that is what the
                            // next line emits.
                            dataRes.setData(livelist);
                            return dataRes.getData();
                        } else {
                            // The error carries the inner envelope's code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 获取电子直播间数据列表
     */
    public static Observable<LiveDataBean> getLiveList(String accessToken, String userId, String ptid, String playid, String gametypelabel, String gameid, int page, int cid) {
        // Sends a fixed 1 as the last argument after cid; the other arguments are forwarded as
        // given.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .getLiveList(accessToken, userId, ptid, playid, gametypelabel, gameid, page, cid, 1)
                .map(httpDataRes -> {
                    // A new Gson per response.
                    Gson gson = new Gson();
                    // The TypeToken tells Gson to build a LiveDataBean inside the inner envelope.
                    HttpDataRes<LiveDataBean> dataRes = gson.fromJson(httpDataRes.getData(), new TypeToken<HttpDataRes<LiveDataBean>>() {
                    }.getType());
                    // The inner code decides success; on failure the throw in the else branch
                    // means the return below is never reached.
                    if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                        // Collects kept rooms in a new list, which the for-each loop needs since
                        // it cannot remove items during iteration.
                        ArrayList<LiveListBean> livelist = new ArrayList<>();
                        for (LiveListBean liveListBean : dataRes.getData().getList()) {
                            // Rooms for which CommonUtil.isFilterRoom returns true are dropped
                            // before their limit is checked.
                            if (!CommonUtil.isFilterRoom(liveListBean.getId())) {
                                // The constant comes first in equals, so a null ptid keeps the
                                // room in the list instead of throwing.
                                if (!"4".equals(liveListBean.getLimit().getPtid())) {
                                    // Only rooms that pass both checks get here.
                                    livelist.add(liveListBean);
                                }
                            }
                        }
                        // Replaces the bean's list with the filtered one, so the emitted
                        // LiveDataBean holds kept rooms only.
                        dataRes.getData().setList(livelist);
                    } else {
                        // The error carries the inner code and message.
                        throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                    }

                    // Runs only on the success path and returns the bean whose list was just
                    // replaced.
                    return dataRes.getData();
                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 搜索直播间
     */
    public static Observable<SearchLiveBean> onSearchLiveRoom(String accessToken, String userId, String searchtext, String cid, int page, int pageSize) {
        // searchtext and cid are Strings, page and pageSize ints, all forwarded unchanged to the
        // endpoint.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onSearchLiveRoom(accessToken, userId, searchtext, cid, page, pageSize)
                .map(new Func1<HttpDataRes<String>, SearchLiveBean>() {
                    // Unwraps the nested envelope and emits the SearchLiveBean.
                    @Override
                    public SearchLiveBean call(HttpDataRes<String> stringHttpDataRes) {
                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The inner JSON is parsed with a TypeToken for
                        // HttpDataRes<SearchLiveBean>.
                        HttpDataRes<SearchLiveBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<SearchLiveBean>>() {
                        }.getType());
                        // The inner code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the inner code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }


    /**
     * 获取直播间房间信息
     */
    public static Observable<RoomInfoBean> onRoomInfo(String accessToken, String userId, String gameid, String ptid, int cid) {
        // The service returns a raw String here, not an envelope, so all decoding is done in the
        // map below.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onRoomInfo(accessToken, userId, gameid, ptid, 0)
                .map(new Func1<String, RoomInfoBean>() {
                    // Decrypts the text, parses it as DecodeRoomInfoResponse and emits the nested
                    // RoomInfoBean.
                    @Override
                    public RoomInfoBean call(String stringHttpDataRes) {
                        // The raw ciphertext is written to the error log under the tag onRoomInfo.
                        Log.e("onRoomInfo", stringHttpDataRes);
                        // Decrypts with AESUtils.decrypt, keyed by AppUtils.getUuidKey from the
                        // application context, unlike the room-payment calls, which use a flow
                        // token.
                        String roomJson = AESUtils.decrypt(stringHttpDataRes, AppUtils.getUuidKey(LiveApplication.getInstance().getApplicationContext()));
                        // The decrypted JSON is also logged.
                        Log.e("onRoomInfo decodeString", roomJson);
                        // Parses into a plain class, so no TypeToken is needed.
                        DecodeRoomInfoResponse dataRes = new Gson().fromJson(roomJson, DecodeRoomInfoResponse.class);
                        // A null parse result skips both checks and falls through to the final
                        // throw.
                        if (dataRes != null) {
                            // The code is numeric here and 0 means success. Example: a code of 5
                            // becomes ServerException("5", msg) through string concatenation.
                            if (dataRes.getCode() != 0) {
                                throw new ServerException(dataRes.getCode()+"", dataRes.getMsg());
                            }
                            // The RoomInfoBean sits two levels deep, at getData().getData().
                            if (dataRes.getData() != null) {
                                return dataRes.getData().getData();
                            }
                        }
                        // Reached when the parse gave null or the first data level was null, and
                        // reports code "-1".
                        throw new ServerException("-1", "解析失败");
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取直播播放地址
     */
    public static Observable<RoomInfoBean> onLivePlayUrl(String accessToken, String userId, String roomId) {
        // Uses DjHttpClientEngine instead of HttpClientEngine, so this call goes through a
        // different engine; its String reply is decoded by hand below.
        return DjHttpClientEngine.with()
                .createApi(MyPostService.class)
                .onLivePlayUrl(accessToken, userId, roomId)
                .map(new Func1<String, RoomInfoBean>() {
                    // Checks for an expiry phrase, decrypts with the stored flow token, then
                    // parses the envelope.
                    @Override
                    public RoomInfoBean call(String stringHttpDataRes) {
                        // The raw reply is written to the error log before any checks.
                        Log.e("onLivePlayUrl", stringHttpDataRes);
                        // The check runs on the raw text before decryption, so a reply containing
                        // that phrase becomes ServerException("2011", raw text) and is never
                        // passed to decryption.
                        if (stringHttpDataRes.contains("登录过期")) {
                            throw new ServerException("2011", stringHttpDataRes);
                        }
                        // Reads the USER_FLOW_TOKEN entry from SharedPrefUtil into a variable
                        // named ptid; a flow token must already be stored before this call is
                        // made.
                        String ptid = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext()).getStringEntity(Constants.Companion.getUSER_FLOW_TOKEN());
                        // Splits the stored token at character 16 into two secret arguments, as
                        // the room-payment calls do, so it must hold at least 16 characters.
                        String roomJson = AESUtils.aesDecrypt(stringHttpDataRes, ptid.substring(0, 16), ptid.substring(16));
                        // The decrypted JSON is logged.
                        Log.e("onLivePlayUrl roomJson", roomJson);
                        // The decrypted text is parsed as HttpDataRes<RoomInfoBean> with a
                        // TypeToken.
                        HttpDataRes<RoomInfoBean> dataRes = new Gson().fromJson(roomJson, new TypeToken<HttpDataRes<RoomInfoBean>>() {
                        }.getType());
                        // The decrypted envelope's code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the decrypted code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取密码房间流名信息
     */
    public static Observable<RoomUserInfoBean> onLiveSexInfoPlatform(String accessToken, String userId, String id, String psw, int cid) {
        // id, psw and cid are forwarded as given; the reply is unwrapped from a nested envelope
        // into a RoomUserInfoBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onLiveSexInfoPlatform(accessToken, userId, id, psw, cid)
                .map(new Func1<HttpDataRes<String>, RoomUserInfoBean>() {
                    // Parses the data text and checks the inner code.
                    @Override
                    public RoomUserInfoBean call(HttpDataRes<String> stringHttpDataRes) {

                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The TypeToken keeps HttpDataRes<RoomUserInfoBean> so Gson builds the
                        // typed bean.
                        HttpDataRes<RoomUserInfoBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<RoomUserInfoBean>>() {
                        }.getType());
                        // The inner code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the inner code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取当前厅的今日排行榜
     */
    public static Observable<ArrayList<RoomTodayRankingListBean>> onTodayRankingList(String accessToken, String userId, String roomId, String uid, String todayStart,
                                                                                     int cid, int tscode, int tdcode) {
        // Forwards all eight arguments unchanged, including todayStart as a String and the int
        // codes tscode and tdcode.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onTodayRankingList(accessToken, userId, roomId, uid, todayStart, cid, tscode, tdcode)
                .map(new Func1<HttpDataRes<String>, ArrayList<RoomTodayRankingListBean>>() {
                    // Emits only the list held inside RoomTodayRankingBean, not the bean itself.
                    @Override
                    public ArrayList<RoomTodayRankingListBean> call(HttpDataRes<String> stringHttpDataRes) {

                        // A new Gson per response.
                        Gson gson = new Gson();
                        // Parses the inner JSON into HttpDataRes<RoomTodayRankingBean>.
                        HttpDataRes<RoomTodayRankingBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<RoomTodayRankingBean>>() {
                        }.getType());
                        // The inner code decides success, after which only getList() is returned.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData().getList();
                        } else {
                            // The error carries the inner code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取开播排行榜
     */
    public static Observable<StartRoomRankingBean> onStartRankingList(String accessToken, String userId, String uid, String cidA, String roomId,
                                                                      int cidB, int tscode, int tdcode) {
        // cidA is a String and cidB an int; both are passed by position, so their order must match
        // MyPostService.onStartRankingList.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onStartRankingList(accessToken, userId, uid, cidA, roomId, cidB, tscode, tdcode)
                .map(new Func1<HttpDataRes<String>, StartRoomRankingBean>() {
                    // Emits the whole StartRoomRankingBean, not only a list.
                    @Override
                    public StartRoomRankingBean call(HttpDataRes<String> stringHttpDataRes) {

                        // A new Gson per response.
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the full inner envelope type.
                        HttpDataRes<StartRoomRankingBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<StartRoomRankingBean>>() {
                        }.getType());
                        // The inner code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the inner code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 获取当前厅的今日排行榜
     */
    public static Observable<TodaySexRoomRankingBean> onTodaySexRoomRankingList(String accessToken, String userId, String gameId, String gametypelabel,
                                                                                int cid, int type) {
        // Forwards gameId, gametypelabel, cid and type unchanged and emits a
        // TodaySexRoomRankingBean.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .onTodaySexRoomRankingList(accessToken, userId, gameId, gametypelabel, cid, type)
                .map(new Func1<HttpDataRes<String>, TodaySexRoomRankingBean>() {
                    // Unwraps the nested envelope.
                    @Override
                    public TodaySexRoomRankingBean call(HttpDataRes<String> stringHttpDataRes) {

                        // A new Gson per response.
                        Gson gson = new Gson();
                        // Parses the inner JSON with a TypeToken for
                        // HttpDataRes<TodaySexRoomRankingBean>.
                        HttpDataRes<TodaySexRoomRankingBean> dataRes = gson.fromJson(stringHttpDataRes.getData(), new TypeToken<HttpDataRes<TodaySexRoomRankingBean>>() {
                        }.getType());
                        // The inner code decides success.
                        if (dataRes.getCode().equals(Constants.Companion.getSUCCESS_CODE())) {
                            return dataRes.getData();
                        } else {
                            // The error carries the inner code and message.
                            throw new ServerException(dataRes.getCode(), dataRes.getMsg());
                        }
                    }

                })
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 禁止用户发言
     */
    public static Observable<Object> bannedUserSendMsg(String accessToken, String userId, DisableMsgRequest disableMsgRequest) {
        // The map is an identity lambda, so the reply goes out unchanged with no success-code
        // check; only the HttpResultFunc error route is added.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .bannedUserSendMsg(accessToken, userId, disableMsgRequest)
                .map(disableMsgResponse -> disableMsgResponse)
                .onErrorResumeNext(new HttpResultFunc<>());
    }

    /**
     * 踢出用户
     */
    public static Observable<Object> kickUser(String accessToken, String userId, DisableMsgRequest disableMsgRequest) {
        // Same identity-map shape as bannedUserSendMsg and the same DisableMsgRequest type, but a
        // different endpoint; subscribers must inspect the emitted object themselves.
        return HttpClientEngine.with()
                .createApi(MyPostService.class)
                .kickUser(accessToken, userId, disableMsgRequest)
                .map(disableMsgResponse -> disableMsgResponse)
                .onErrorResumeNext(new HttpResultFunc<>());
    }


}

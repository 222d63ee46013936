/*
 * Declares the app's HTTP API as a Retrofit interface, with one annotated method per server
 * endpoint. The endpoints cover startup configuration, live room lists and room entry, gifts,
 * profile changes, payments, game orders and sign-in. Retrofit builds the implementation from the
 * annotations. Calling a method only assembles a request; with rx.Observable, the request runs
 * when the returned Observable is subscribed. Authenticated methods take the access-token and
 * jwt-token headers as arguments on every call, so the interface holds no session state. The
 * HttpDataRes type argument on most methods decides how the response payload is decoded.
 */
package com.valrelin.xxlive.appcontent

import com.valrelin.xxlive.account.bean.BindPhoneRes
import com.valrelin.xxlive.account.bean.ChangeLogBean
import com.valrelin.xxlive.account.bean.ChangeUserNameRes
import com.valrelin.xxlive.account.bean.ChangeUserSexRes
import com.valrelin.xxlive.account.bean.ChangeUserSignRes
import com.valrelin.xxlive.account.bean.CreateRechargeRes
import com.valrelin.xxlive.account.bean.ExchangeBean
import com.valrelin.xxlive.account.bean.ExchangeGoldRes
import com.valrelin.xxlive.account.bean.RechargeChannelBean
import com.valrelin.xxlive.account.bean.RechargeLineDataBean
import com.valrelin.xxlive.account.bean.RechargeLogBean
import com.valrelin.xxlive.account.bean.SaveBankRes
import com.valrelin.xxlive.account.bean.ShareDataBean
import com.valrelin.xxlive.account.bean.ShareJsLogBean
import com.valrelin.xxlive.account.bean.ShareLogBean
import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.account.bean.WithdrawRes
import com.valrelin.xxlive.account.presenter.ChangePasswordRes
import com.valrelin.xxlive.base.HttpDataRes
import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogBean
import com.valrelin.xxlive.game.bean.GameOpenLogBean
import com.valrelin.xxlive.game.bean.GamePayBean
import com.valrelin.xxlive.game.bean.GamePayLogBean
import com.valrelin.xxlive.game.bean.GamePayRes
import com.valrelin.xxlive.game.bean.GamePlayListBean
import com.valrelin.xxlive.index.bean.CheckAppVersionBean
import com.valrelin.xxlive.index.bean.IndexBannerBean
import com.valrelin.xxlive.index.bean.ResetPasswordRes
import com.valrelin.xxlive.index.bean.RoomScreenshotBean
import com.valrelin.xxlive.index.bean.RoomSendCardRes
import com.valrelin.xxlive.index.bean.SendGiftBean
import com.valrelin.xxlive.index.bean.SendGiftRes
import com.valrelin.xxlive.index.bean.SendPlatformGiftRes
import com.valrelin.xxlive.index.bean.UploadCrashInfoBean
import com.valrelin.xxlive.index.bean.UploadCrashInfoRes
import com.valrelin.xxlive.index.bean.UserAmountBean
import com.valrelin.xxlive.index.bean.UserLevelInfoBean
import com.valrelin.xxlive.login.bean.AppConfigBean
import com.valrelin.xxlive.login.bean.CodeImgBean
import com.valrelin.xxlive.login.bean.LoginInfoBean
import com.valrelin.xxlive.login.bean.TBTimeBean
import com.valrelin.xxlive.op.bean.CommonConfigBean
import com.valrelin.xxlive.websocket.platfrom.bean.DisableMsgRequest

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

/**
 * Paths without a leading slash resolve relative to the base URL given to Retrofit, so changing
 * that base moves all of them. The few paths that start with a slash resolve from the host root
 * instead. Because tokens are plain parameters, callers must pass the current values each time.
 */
interface  MyPostService {
    /**
     * Sends no token headers, so the request can be built before any session exists.
     */
    @GET("common/static/url")
    fun onAppStaticUrl(): Observable<HttpDataRes<String>>

    /**
     * Sends only the access-token, with no jwt-token. The payload is typed as String, so any
     * structure inside it is left for the caller to parse.
     */
    @GET("common/url/list/v2")
    fun onTimeUrlList(@Header("access-token") accessToken: String): Observable<HttpDataRes<String>>

    /**
     * Sends the same token pair as the game configuration call below, but hits a different path
     * and decodes into AppConfigBean.
     */
    @GET("config/list")
    fun onAppConfigData(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    ): Observable<HttpDataRes<AppConfigBean>>

    /**
     * Sends the same header pair as onAppConfigData and decodes into GameConfigBean, so the two
     * configurations are fetched with separate requests.
     */
    @GET("config/game/list")
    fun onAppGameConfigData(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    ): Observable<HttpDataRes<GameConfigBean>>

    /**
     * Sends no headers, unlike the config/list calls above.
     */
    @GET("common/system/config/list")
    fun onCommonConfigList(): Observable<HttpDataRes<CommonConfigBean>>

    /**
     * The payload decodes as a list of CheckAppVersionBean, so the caller chooses among the
     * returned entries.
     */
    @GET("common/app/version")
    fun onCheckAppVersion(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    ): Observable<HttpDataRes<ArrayList<CheckAppVersionBean>>>

    /**
     * Unlike getLiveList, this sends no tokens and no paging or location parameters.
     */
    @GET("common/studio/list")
    fun getFreeLiveList(): Observable<HttpDataRes<String>>

    /**
     * Kotlin names differ from the wire names here: channel is sent as type and channelID as
     * flowToken. Latitude and longitude are strings passed through verbatim. page and size are
     * Ints, so a call with page 1 and size 20 yields page=1&size=20 in the query.
     */
    @GET("live/studio/list")
    fun getLiveList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("type") channel: String,
        @Query("flowToken") channelID: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isTripartite") isTripartite: Int,
        )
            : Observable<HttpDataRes<String>>

    /**
     * Uses the same channelID-to-flowToken binding as most live endpoints below. flowUserId and
     * isTripartite are added on top of it.
     */
    @GET("live/online/follow")
    fun getLikeLiveList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("isTripartite") isTripartite: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * A POST with no body, whose payload is decoded as a Double. The cp variants further down send
     * a RequestBody instead.
     */
    @POST("ob/game/all/down/points")
    fun onAllDownGame(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
    )
            : Observable<HttpDataRes<Double>>

    /**
     * Shares its SendGiftBean response with onSendGiftPlatform but takes a SendGiftRes body and a
     * different path.
     */
    @POST("consume/send_gift")
    fun onSendGift(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: SendGiftRes,
    )
            : Observable<HttpDataRes<SendGiftBean>>

    /**
     * Takes a SendPlatformGiftRes body and posts to gift/send. The response decodes into the same
     * SendGiftBean as onSendGift.
     */
    @POST("gift/send")
    fun onSendGiftPlatform(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: SendPlatformGiftRes,
    )
            : Observable<HttpDataRes<SendGiftBean>>

    /**
     * Has the same path and parameters as onTodayRankingList. The only difference between the two
     * is the rankType value the caller sends as type.
     */
    @GET("live/ranking/list")
    fun onStartRankingList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("type") rankType: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isTripartite") isTripartite: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * Identical to onStartRankingList in path and binding. Both build live/ranking/list with type
     * set to whatever rankType holds.
     */
    @GET("live/ranking/list")
    fun onTodayRankingList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("type") rankType: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isTripartite") isTripartite: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * Takes no size parameter, so only the page is chosen by the caller.
     */
    @GET("live/contribute/list")
    fun onTodaySexRoomRankingList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("page") page: Int,
        @Query("isTripartite") isTripartite: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * Unlike the follow list below, this sends no isTripartite parameter.
     */
    @GET("live/fans/list")
    fun onUserFansList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * Has the same parameters as onUserFansList, plus isTripartite.
     */
    @GET("live/follow/list")
    fun onUserLikeList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isTripartite") isTripartite: Int,
    ): Observable<HttpDataRes<String>>

    /**
     * Follows through a GET request. It also sends roomId, which onUnLiveLike does not.
     */
    @GET("live/follow")
    fun onLiveLike(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("roomId") roomId: String,
        @Query("isTripartite") isTripartite: Int,
    ): Observable<HttpDataRes<String>>


    /**
     * The reverse of onLiveLike, with the same parameters minus roomId.
     */
    @GET("live/un/follow")
    fun onUnLiveLike(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("isTripartite") isTripartite: Int,
    ): Observable<HttpDataRes<String>>

    /**
     * Along with onJoinPwdRoom, this is one of two room-entry calls that send a prerequisite
     * string. The ticket and time variants omit it.
     */
    @GET("live/level/private/room")
    fun onJoinLevelRoom(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("anchorId") anchorId: String,
        @Query("privateRoomId") privateRoomId: String,
        @Query("prerequisite") prerequisite: String,
        @Query("flowToken") channelID: String
    )
            : Observable<HttpDataRes<String>>

    /**
     * Takes only anchor, private room and flowToken, with no prerequisite.
     */
    @GET("live/ticket/private/room")
    fun onJoinTicketRoom(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("anchorId") anchorId: String,
        @Query("privateRoomId") privateRoomId: String,
        @Query("flowToken") channelID: String
    )
            : Observable<HttpDataRes<String>>

    /**
     * Has the same parameters as onJoinTicketRoom and differs only in path.
     */
    @GET("live/time/private/room")
    fun onJoinTimeRoom(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("anchorId") anchorId: String,
        @Query("privateRoomId") privateRoomId: String,
        @Query("flowToken") channelID: String
    )
            : Observable<HttpDataRes<String>>

    /**
     * Has the same shape as onJoinLevelRoom, with prerequisite sent as a query parameter.
     */
    @GET("live/password/private/room")
    fun onJoinPwdRoom(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("anchorId") anchorId: String,
        @Query("privateRoomId") privateRoomId: String,
        @Query("prerequisite") prerequisite: String,
        @Query("flowToken") channelID: String
    )
            : Observable<HttpDataRes<String>>

    /**
     * Sends flowToken only, besides the token headers.
     */
    @GET("live/gift/list")
    fun onRoomGiftList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String
    ): Observable<HttpDataRes<String>>

    /**
     * The result is Observable<String> without the HttpDataRes wrapper, so the whole body reaches
     * the caller undecoded by the bean layer. roomType is sent as an Int.
     */
    @GET("live/this/flow")
    fun onRoomInfo(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("roomId") roomId: String,
        @Query("roomType") roomType: Int
    ): Observable<String>

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL.
     * It authenticates with an Authorization header instead of the token pair and returns an
     * unwrapped String.
     */
    @GET("/OpenAPI/v1/private/getPrivateLimit")
    fun onLivePlayUrl(
        @Header("Authorization") Authorization: String,
        @Query("token") token: String,
        @Query("uid") uid: String,
    )
            : Observable<String>

    /**
     * Sends flowToken, flowUserId and isTripartite, the same trio used by the follow calls.
     */
    @GET("live/user/profile")
    fun onLiveSexInfoPlatform(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("flowUserId") flowUserId: String,
        @Query("isTripartite") isTripartite: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * queryContent is sent as given. Retrofit URL-encodes it, so spaces or symbols in a search
     * term are safe to pass.
     */
    @GET("live/anchor/search")
    fun onSearchLiveRoom(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("flowToken") channelID: String,
        @Query("queryContent") queryContent: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<String>>

    /**
     * The CreateRechargeRes body is serialized by the configured converter. The payload comes back
     * as a String.
     */
    @POST("pay/recharge/create")
    fun onCreateRecharge(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: CreateRechargeRes
    )
            : Observable<HttpDataRes<String>>

    /**
     * The payload type is Any, so callers can rely only on the HttpDataRes wrapper fields.
     */
    @POST("live/send/name/card")
    fun onSendCard(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: RoomSendCardRes
    )
            : Observable<HttpDataRes<Any>>

    /**
     * Posts to user/ban/user with no body. Only the token headers identify the request.
     */
    @POST("user/ban/user")
    fun onScreenshot(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
    )
            : Observable<HttpDataRes<RoomScreenshotBean>>

    /**
     * A POST that sends only the access-token and no jwt-token.
     */
    @POST("user/info")
    fun getUserInfo(@Header("access-token") accessToken: String)
            : Observable<HttpDataRes<UserInfoBean>>

    /**
     * The Kotlin parameter first is sent as page and platForm as type.
     */
    @GET("user/banner/list")
    fun onIndexBanner(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("type") platForm: String,
        @Query("page") first: Int,
        @Query("size") pageSize: Int,
    ): Observable<HttpDataRes<IndexBannerBean>>

    /**
     * Has the same parameters and result bean as onIndexBanner but targets common/banner/list.
     */
    @GET("common/banner/list")
    fun onNewIndexBanner(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("type") platForm: String,
        @Query("page") first: Int,
        @Query("size") pageSize: Int,
    ): Observable<HttpDataRes<IndexBannerBean>>

    /**
     * Each element of the list becomes one part of the multipart request. Callers must build each
     * part with its form name and content.
     */
    @POST("user/change_head")
    @Multipart
    fun onSaveHead(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Part file: ArrayList<MultipartBody.Part>
    )
            : Observable<HttpDataRes<Any>>

    /**
     * Shares its path with getPhoneCodeTwo. This method decodes the payload as CodeImgBean, while
     * that one discards it as Any.
     */
    @POST("auth/send_sms")
    fun onSendCode(@Body bean: RequestBody):
            Observable<HttpDataRes<CodeImgBean>>

    /**
     * Sends the same path and body type as onSendCode, but the response payload is typed Any.
     */
    @POST("auth/send_sms")
    fun getPhoneCodeTwo(@Body bean: RequestBody):
            Observable<HttpDataRes<Any>>

    /**
     * Targets send_sms_captcha, a different endpoint from the two auth/send_sms calls.
     */
    @POST("auth/send_sms_captcha")
    fun getPhoneCode(@Body bean: RequestBody):
            Observable<HttpDataRes<Any>>

    /**
     * The payload is a list of GamePlayListBean for the given gameId.
     */
    @GET("game/odds/list")
    fun getGamePlayList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("gameId") gameId: String,
    )
            : Observable<HttpDataRes<ArrayList<GamePlayListBean>>>

    /**
     * Has a leading slash, unlike most paths here, so it resolves from the host root. The whole
     * list of GamePayRes forms the request body.
     */
    @POST("/game/fast3/create/order")
    fun onGamePay(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ArrayList<GamePayRes>,
    )
            : Observable<HttpDataRes<GamePayBean>>

    /**
     * A paged list of fast3 results for one gameId.
     */
    @GET("game/fast3/result/list")
    fun getGameOpenLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<GameOpenLogBean>>

    /**
     * Has the same parameters as getGameOpenLog but lists orders and decodes into GamePayLogBean.
     */
    @GET("game/fast3/order/list")
    fun getGamePayLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<GamePayLogBean>>

    /**
     * A RequestBody is sent as-is without the converter, so the caller chooses its content and
     * media type.
     */
    @POST("auth/sign_up")
    fun onRegisterAccount(@Body bean: RequestBody):
            Observable<HttpDataRes<LoginInfoBean>>

    /**
     * Sends no token headers; the ResetPasswordRes bean is serialized by the converter.
     */
    @POST("auth/reset_password")
    fun onResetPassword(@Body bean: ResetPasswordRes):
            Observable<HttpDataRes<Any>>

    /**
     * Takes no arguments. Its result bean type matches the one onSendCode decodes into.
     */
    @GET("auth/captcha")
    fun getCodeImg():
            Observable<HttpDataRes<CodeImgBean>>

    /**
     * This and the three profile calls below all take both tokens plus one bean and ignore the
     * payload as Any.
     */
    @POST("user/change_name")
    fun onChangeUserName(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ChangeUserNameRes,
    ):
            Observable<HttpDataRes<Any>>

    @POST("user/change_sex")
    fun onChangeUserSex(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ChangeUserSexRes,
    ):
            Observable<HttpDataRes<Any>>

    @POST("user/change_signature")
    fun onChangeUserSign(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ChangeUserSignRes,
    ):
            Observable<HttpDataRes<Any>>

    /**
     * The ChangePasswordRes type is imported from the account presenter package rather than the
     * bean package.
     */
    @POST("user/change_password")
    fun onChangePassword(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ChangePasswordRes,
    ):
            Observable<HttpDataRes<Any>>

    /**
     * Uses the same path as onChangeGoldList. This method decodes into ChangeLogBean.
     */
    @GET("pay/transfer/order/list")
    fun onChangeList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<ChangeLogBean>>

    /**
     * Posts an ExchangeGoldRes and decodes the result as ExchangeBean.
     */
    @POST("pay/chips/coin")
    fun onChangeGold(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ExchangeGoldRes,
    )
            : Observable<HttpDataRes<ExchangeBean>>

    /**
     * Uses the same path and parameters as onChangeList but decodes the payload as a list of
     * RechargeChannelBean. The same response must fit whichever type the caller picks.
     */
    @GET("pay/transfer/order/list")
    fun onChangeGoldList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<ArrayList<RechargeChannelBean>>>

    /**
     * A paged list decoded as RechargeLineDataBean.
     */
    @GET("pay/proxy/user/list")
    fun onRechargeLineList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<RechargeLineDataBean>>

    /**
     * A paged list of recharge orders decoded as RechargeLogBean.
     */
    @GET("pay/recharge/order/list")
    fun onRechargeList(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<RechargeLogBean>>

    /**
     * Hits the withdraw order list path and decodes into ShareJsLogBean.
     */
    @GET("pay/withdraw/order/list")
    fun onShareJSLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<ShareJsLogBean>>

    /**
     * Sends only the access-token, alongside a BindPhoneRes body.
     */
    @POST("user/bind/phone")
    fun onBindPhone(
        @Header("access-token") accessToken: String,
        @Body bean: BindPhoneRes,
    )
            : Observable<HttpDataRes<Any>>

    /**
     * The payload is a list of UserLevelInfoBean.
     */
    @GET("user/level")
    fun onUserLevel(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
    )
            : Observable<HttpDataRes<ArrayList<UserLevelInfoBean>>>

    @GET("user/share/info")
    fun onShareData(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    )
            : Observable<HttpDataRes<ShareDataBean>>

    /**
     * A POST with no body, identified only by the token headers.
     */
    @POST("user/account/info")
    fun onUserAmount(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    )
            : Observable<HttpDataRes<UserAmountBean>>

    @GET("user/share/list")
    fun onShareLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<ShareLogBean>>

    /**
     * Posts a SaveBankRes bean and ignores the payload as Any.
     */
    @POST("user/bind_bank_card")
    fun onSaveBank(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: SaveBankRes,
    )
            : Observable<HttpDataRes<Any>>

    /**
     * Posts a WithdrawRes bean and ignores the payload as Any.
     */
    @POST("pay/withdraw/create")
    fun onWithdraw(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: WithdrawRes,
    )
            : Observable<HttpDataRes<Any>>

    /**
     * Sends an UploadCrashInfoRes body and expects an UploadCrashInfoBean payload.
     */
    @POST("common/client/error/log")
    fun onUploadCrashInfo(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body  res: UploadCrashInfoRes
    )
            : Observable<HttpDataRes<UploadCrashInfoBean>>

    /**
     * The body is a raw RequestBody built by the caller. The payload is a Double, like
     * onAllDownGame.
     */
    @POST("ob/game/cp/down/points")
    fun onDownGame(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: RequestBody,
    )
            : Observable<HttpDataRes<Double>>

    /**
     * The counterpart of onDownGame on the up/points path, with the same raw body and Double
     * payload.
     */
    @POST("ob/game/cp/up/points")
    fun onUpGame(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: RequestBody,
    )
            : Observable<HttpDataRes<Double>>

    /**
     * Shares the cp prefix and raw body with the points calls but returns a String payload.
     */
    @POST("ob/game/cp/enter")
    fun onOpenGame(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: RequestBody,
    )
            : Observable<HttpDataRes<String>>

    /**
     * Returns the same list type as onChangeGoldList, from the dynamic passage path.
     */
    @GET("pay/passage/dynamic/list")
    fun onRechargeData(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String
    )
            : Observable<HttpDataRes<ArrayList<RechargeChannelBean>>>


    /**
     * Sends only the access-token and a raw body.
     */
    @POST("user/visitor/valid")
    fun onUseSuccess(
        @Header("access-token") accessToken: String,
        @Body bean: RequestBody,
    )
            : Observable<HttpDataRes<Any>>

    /**
     * The niu counterpart of getGameOpenLog, decoded into GameNiuNiuOpenLogBean.
     */
    @GET("game/niu/result/list")
    fun getGameNiuNiuOpenLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<GameNiuNiuOpenLogBean>>

    /**
     * Reuses GamePayLogBean, the same result type as the fast3 order list.
     */
    @GET("game/niu/order/list")
    fun getGameNiuNiuPayLog(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    )
            : Observable<HttpDataRes<GamePayLogBean>>

    /**
     * Shares its body and result types with onGamePay, but this path has no leading slash, so it
     * resolves under the base URL path.
     */
    @POST("game/niu/create/order")
    fun onGameNiuNiuPay(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: ArrayList<GamePayRes>,
    )
            : Observable<HttpDataRes<GamePayBean>>

    /**
     * Renews the jwt-token using only the access-token and a raw body. The payload decodes as
     * LoginInfoBean.
     */
    @POST("user/refresh/jwt")
    fun onRefreshJwtToken(
        @Header("access-token") accessToken: String,
        @Body bean: RequestBody,
    )
            : Observable<HttpDataRes<LoginInfoBean>>

    /**
     * Hits the same endpoint as onRefreshJwtToken but returns a Call<ResponseBody>. The caller
     * must run it with execute or enqueue and read the undecoded body. OkHttp requires that body
     * to be closed after reading.
     */
    @POST("user/refresh/jwt")
    fun onRefreshJwtToken1(
        @Header("access-token") accessToken: String,
        @Body bean: RequestBody,
    ): Call<ResponseBody>

    /**
     * Returns Observable<Any> without the HttpDataRes wrapper, so the body has no typed fields for
     * the caller.
     */
    @POST("roompermission/kickuser")
    fun kickUser(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: DisableMsgRequest,
    ):
            Observable<Any>

    /**
     * Takes the same DisableMsgRequest body and unwrapped result as kickUser.
     */
    @POST("roompermission/bannedusersendmsg")
    fun bannedUserSendMsg(
        @Header("access-token") accessToken: String,
        @Header("jwt-token") jwtToken: String,
        @Body bean: DisableMsgRequest,
    ):
            Observable<Any>

    @GET
    fun onTBTime(
        @Url url:String
    ):Observable<HttpDataRes<TBTimeBean>>

    /**
     * This and the two login methods below take only a raw body and no headers, and all three
     * decode into LoginInfoBean.
     */
    @POST("auth/sign_up_in_visitor/new")
    fun onFreeLogin(@Body bean: RequestBody):
            Observable<HttpDataRes<LoginInfoBean>>

    @POST("auth/sign_up_in_phone_sms")
    fun onLoginConcise(@Body bean: RequestBody):
            Observable<HttpDataRes<LoginInfoBean>>

    @POST("auth/sign_in_phone_pass")
    fun onLogin(@Body bean: RequestBody):
            Observable<HttpDataRes<LoginInfoBean>>

}

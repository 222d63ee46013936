/*
 * Holds app-wide cache key names, fixed values and mutable shared state in a companion object, so
 * any class reads them as Constants.X without an instance. Most String vars name stored entries
 * such as tokens, user ids, config or ad counts, while the bean, list and counter fields hold live
 * in-memory data shared across screens. Because nearly all members are vars, any caller can
 * reassign them, and readers see whatever was last written, with no synchronization here.
 * getCustomServerUrl reads configBean and myUserInfoBean, so both should be filled before it is
 * called.
 */
package com.valrelin.xxlive.tools

import com.valrelin.xxlive.account.bean.UserInfoBean
import com.valrelin.xxlive.index.bean.RoomGiftBean
import com.valrelin.xxlive.index.bean.RoomUserInfoBean
import com.valrelin.xxlive.index.bean.UserAmountBean
import com.valrelin.xxlive.index.bean.UserLevelInfoBean
import com.valrelin.xxlive.login.bean.AppConfigBean

class Constants {
    companion object {

        //服务端返回状态 token 失效
        var TOKEN_ERROR ="2011"

        var TOKEN_UNKNOW ="999999"


        //成功状态 服务端返回status成功 状态码
        var SUCCESS_CODE ="0"

        //app唯一标识
        var APP_PROJECT = "shyx"
        //缓存用户token
        var USER_TOKEN = "USER_TOKEN"

        //缓存用户的id
        var USER_ID = "USER_ID"
        //缓存用户的userName
        var USER_NAME = "USER_NAME"

        var JWT_TOKEN = "JWT_TOKEN"

        //缓存用户流程Token
        var USER_FLOW_TOKEN = "USER_FLOW_TOKEN"

        //缓存用户流程id
        var USER_FLOW_ID = "USER_FLOW_ID"


        //缓存用户信息
        var USER_INFO = "USER_INFO"

        var USER_DETAIL_INFO = "USER_DETAIL_INFO"

        var UUID_KEY = "UUID_KEY"

        var USER_LIKE = "USER_LIKE"

        var USER_PHONE = "USER_PHONE"

        var APP_LOGO = "APP_LOGO"

        var LOGIN_PHONE = "LOGIN_PHONE"

        var LOGIN_PASSWORD = "LOGIN_PASSWORD"

        var REFRESH_JWT_DATE = "REFRESH_JWT_DATE"



        //下载链接 或 web链接
        const val PROJECT_TYPE_URL = "Url"

        const val PROJECT_TYPE_APK = "APK"

        //开屏广告展示次数
        var AD_SHOW_COUNT = "AD_SHOW_COUNT"

        //UUU链接配置使用
        var UUU_INDEX = "UUU_INDEX"
        var UUU_TWO_URL = "UUU_TWO_URL"
        var UUU_TIME_URL = "UUU_TIME_URL"
        var UUU_TIME_TAG = "UUU_TIME_TAG"
        var UUU_THREE_URL = "UUU_THREE_URL"
        var UUU_URL = "UUU_URL"

        //缓存飞机号
        var TELEGRAM_NO = "TELEGRAM_NO"

        //缓存基础图片地址
        var IMG_STATIC_URL = "IMG_STATIC_URL"

        //缓存全局配置文件信息
        var CONFIG_DATA = "CONFIG_DATA"

        //开屏广告图片
        var AD_IMG = "AD_IMG"

        var APP_CRASH = "APP_CRASH"

        var APP_OPEN_DATE = "APP_OPEN_DATE"

        /**
         * Compile-time const, unlike the var keys around it, so it cannot be reassigned at run
         * time.
         */
        const val ROOM_MSG_MAX_COUNT = 200

        //app版本检测
        var UPDATE_VERSION = "updateVersion"

        //充值信息
        var RECHARGE_INFO = "RECHARGE_INFO"

         var BP_DOMAIN_URL = "bp_domain_url"


        var APP_REQUEST_CHANNEL = "app_request_channel"

        /**
         * Holds a value rather than a key name, so it has to be set at run time before anything
         * reads it.
         */
        var APP_CURRENT_BASE_URL = ""

        var ANCHOR_WS_DOMAIN = "anchor_ws_domain"

        var BG_KEY_A = "bg_key_a"

        //直播播放ECDN域名
        var ECDN_NODE_DOMAIN = "ecdn_node_domain"
        //最少时间才记录直播使用时长
        const val USE_LIVE_TIME_COUNT = 300

        //记录直播累计时长
        var USE_LIVE_TIME = "USE_LIVE_TIME"
        /**
         * Plain in-memory counter, not a cache key; it starts at 0 on each process start.
         */
        var userAmount = 0

        var REFRESH_TIME_URL  = false

        var SECRET_KEY = "secretKey"
        var CHANNEL_CODE = "channelCode"
        var CHANNEL_CODE_GET_DATA = "channelCode_get_data"
        var INVITE_CODE = "inviteCoder"


        var VISITOR_UUID = "visitor_uuid"

        var OPEN_SCREEN_AD_DURATION = "OPEN_SCREEN_AD_DURATION"

        //消息未读数
        var NOTICE_COUNT = 0

        /**
         * Shared beans are built with default constructors when the companion loads and have
         * non-null types, so reads need no null check until a caller swaps in a new instance.
         */
        var configBean = AppConfigBean()

        var levelList = arrayListOf<UserLevelInfoBean>()

        var userAmountBean = UserAmountBean()


        var userInfoBean :RoomUserInfoBean = RoomUserInfoBean()

        var myUserInfoBean = UserInfoBean()

        /**
         * Joins widget_url, the literal "&visitorname=" and the user's userOpenId, e.g. widget_url
         * "x?a=1" with id "u7" gives "x?a=1&visitorname=u7"; because it appends with "&",
         * widget_url should already carry a query part.
         */
        fun getCustomServerUrl():String{
            if (configBean == null || myUserInfoBean == null)
                return ""
            return configBean.widget_url +"&visitorname=" +  myUserInfoBean.userOpenId
        }

        /**
         * Mutable shared lists; callers can change them in place, and every holder of the
         * reference sees the change.
         */
        var myGiftList = arrayListOf<RoomGiftBean>()

        var userLevel : String = ""
        var userFirst = ""

        var INDEX_TAG_STR = arrayListOf<String>()

        //融云token
        var RONGYUN_URL = " https://api-cn.ronghub.com/user/getToken.json"

        var SEARCH_MOVING_TEXT = ""


        /**
         * Path and extension fragments to concatenate, e.g. PIC_PATH + "a" + JPG_FORMAT gives
         * "qiyue/File/a.jpg".
         */
        val PIC_PATH = "qiyue/File/"


        val JPG_FORMAT = ".jpg"

        val VIDEO_FORMAT = ".mp4"

        val APK_FORMAT = ".apk"



        /** 用户相关 */
        val USER_PHOTO = "userPhoto"//头像
        val USER_PHOTO_NAME =  "userPhotoName"//头像名称
        /**
         * Standard MIME type for multipart form uploads.
         */
        val MEDIA_TYPE = "multipart/form-data"


        /**
         * Empty until set at run time, as is DEVICE_ID below.
         */
        var CURRENT_IP = ""

        var DEVICE_ID = ""

    }
}

/*
 * Keeps one process-wide WebSocket connection, opened only for a logged-in user against the
 * configured web URL, and turns incoming JSON text frames into EventBus events chosen by their
 * "type" field. startConnect opens the socket; onOpen stores it, sends a bind frame carrying the
 * stored JWT token and flow id, then resends the message that failed while offline. send writes
 * directly when connected, otherwise it remembers the message and starts connecting. The
 * isConnected and isConnecting flags stop duplicate connection attempts, and a failure clears both
 * and retries after 5 seconds on the main looper. The flag field gates whether received messages
 * are dispatched at all.
 */
package com.valrelin.xxlive.websocket.mmWs;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valrelin.xxlive.appcontent.HttpClientEngine;
import com.valrelin.xxlive.appcontent.HttpLoggingInterceptor;
import com.valrelin.xxlive.appcontent.Logger;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.eventbus.RoomLineUserListEventBus;
import com.valrelin.xxlive.eventbus.RoomLogoutBean;
import com.valrelin.xxlive.eventbus.RoomUserMsgEventBus;
import com.valrelin.xxlive.eventbus.WsCloseEventBus;
import com.valrelin.xxlive.eventbus.WsErrorShowEventBus;
import com.valrelin.xxlive.eventbus.WsErrorSystemShowEventBus;
import com.valrelin.xxlive.eventbus.WsRoomChangeAmountEventBus;
import com.valrelin.xxlive.eventbus.WsRoomChangePayEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGetOutEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftNewsEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLoginOkEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLogoutEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPayHintEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPyInfoEventBus;
import com.valrelin.xxlive.eventbus.WsRoomPyNewsEventBus;
import com.valrelin.xxlive.eventbus.WsRoomSystemHintEventBus;
import com.valrelin.xxlive.index.bean.PyInfoBean;
import com.valrelin.xxlive.index.bean.PyNewsBean;
import com.valrelin.xxlive.index.bean.RoomChangeAmountBean;
import com.valrelin.xxlive.index.bean.RoomChangePayBean;
import com.valrelin.xxlive.index.bean.RoomGetOutBean;
import com.valrelin.xxlive.index.bean.RoomLineUserBean;
import com.valrelin.xxlive.index.bean.RoomLoginOkBean;
import com.valrelin.xxlive.index.bean.RoomPayHintBean;
import com.valrelin.xxlive.index.bean.RoomSendGiftBean;
import com.valrelin.xxlive.index.bean.RoomSendGiftNewsBean;
import com.valrelin.xxlive.index.bean.RoomSystemHintBean;
import com.valrelin.xxlive.index.bean.RoomUserMsgBean;
import com.valrelin.xxlive.index.bean.WebSocketBindRes;
import com.valrelin.xxlive.index.bean.WebSocketErrorHintBean;
import com.valrelin.xxlive.index.bean.WebSocketSystemErrorHintBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class MMWsManager {
    /**
     * These strings are values of the "type" field of incoming frames, matched in receiveMessage;
     * ROOM_MSG is public so other code can use the same value.
     */
    private static final String ERROR = "error";//错误通用
    private static final String ERROR_CONTENT = "error.content";
    private static final String ERROR_SYSTEM = "sysmsg";//系统错误通用
    private static final String ERROR_SYSTEM_ALERT = "sysmsg.alert";//系统错误强提示
    private static final String ERROR_TOKEN = "error.token";
    /**
     * Frames of this type are recognised but ignored.
     */
    private static final String JOIN_WS = "legend_hall_win";//加入ws
    public static final String ROOM_MSG = "SendPubMsg";//房间消息
    private static final String ROOM_LOGOUT = "logout";//房间退出
    private static final String ROOM_LINE_RANKING = "onLineClient";//房间在线列表
    private static final String ROOM_GIFT_NEWS = "sendGiftNews";//房间礼物消息
    private static final String ROOM_GET_OUT = "error.kicked";//被踢出房间
    private static final String ROOM_GIFT = "sendGift";//房间礼物
    private static final String JOIN_ROOM_SUCCESS = "login_ok";//加入房间成功
    private static final String ROOM_CHANGE_PAY = "chargeRoom";//房间收益
    private static final String ROOM_PAY_HINT = "changeRoomNotice";//房间收益提示
    /**
     * The three amount types below share one bean and one event.
     */
    private static final String ROOM_CHANGE_AMOUNT_ONE = "chargeRoomMoney";
    private static final String ROOM_CHANGE_AMOUNT_TWO = "moneyDeduct";
    private static final String ROOM_CHANGE_AMOUNT_THREE = "anchor_id";//房间小费
    private static final String ROOM_PY_INFO = "nameCard";//p业名片
    private static final String ROOM_PY_NEWS = "nameCardNews";//p业名片消息
    private static final String TAG = "MMWsManager";
    /**
     * One client serves every connection attempt; its 5 second ping interval makes OkHttp fail the
     * socket, and so reach onFailure, when pongs stop arriving.
     */
    private OkHttpClient wsClient;
    /**
     * Set only in onOpen, so it is null until the first successful open and keeps the old socket
     * after a close; isConnected() therefore checks the flag too.
     */
    private WebSocket mWebSocket;
    /**
     * Bound to the main looper, so the 5 second retry after a failure runs startConnect on the
     * main thread.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    /**
     * isConnecting is true from the start of an attempt until onOpen or onFailure, so a second
     * newWebSocket is not opened while one is pending.
     */
    private boolean isConnected, isConnecting;
    /**
     * When false, incoming text frames are still logged but not dispatched.
     */
    private boolean flag = true;
    /**
     * Holds only the latest message sent while disconnected; it is reset to an empty string once
     * resent.
     */
    private String lastSendFailedMsg;

    private MMWsManager() {
        //初始化websocket
        new HttpLoggingInterceptor(MMWsManager::logMessage).setLevel(HttpLoggingInterceptor.Level.BODY);
        // Besides the ping interval, the client uses the shared SSL socket factory and lets OkHttp
        // retry failed connections.
        wsClient = new OkHttpClient.Builder()
                .pingInterval(5, TimeUnit.SECONDS)
                .sslSocketFactory(HttpClientEngine.getSSLSocketFactory())
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonClassInstance {
        private static final MMWsManager INSTANCE = new MMWsManager();
    }

    public static MMWsManager getInstance() {
        return SingletonClassInstance.INSTANCE;
    }

    /**
     * Passed as the logging callback, prefixing each line with the tag.
     */
    static void logMessage(String message) {
        Logger.log(TAG + ":" + message);
    }

    /**
     * websocket开始连接
     */
    public synchronized void startConnect() {
        // Each guard returns without doing anything; because the method is synchronized, checking
        // and setting isConnecting cannot interleave with send or onOpen.
        if (!CommonUtil.isUserLogin()) {
            return;
        }
        if (isConnecting) {
            return;
        }
        if (isConnected) {
            return;
        }
        // The URL is read from the config on every attempt, so a changed config takes effect on
        // the next connect.
        String wsUrl = Constants.Companion.getConfigBean().getWeb();
        if (TextUtils.isEmpty(wsUrl)) {
            Log.e(TAG, "startConnect failed ,wsUrl is empty!!!");
            return;
        }
        // Set before newWebSocket so that a call arriving meanwhile stops at the isConnecting
        // check.
        isConnecting = true;
        Log.e(TAG, wsUrl);
        Request request = new Request.Builder()
                .url(wsUrl)
                .build();
        //连接服务器会回调WebSocketListener的onOpen方法
        wsClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The order matters: mWebSocket and isConnected are set before sendBindUserInfo,
                // so its send sees isConnected() true and writes the bind frame instead of storing
                // it and calling startConnect.
                synchronized (MMWsManager.this) {
                    MMWsManager.this.mWebSocket = webSocket;
                    MMWsManager.this.isConnected = true;
                    sendBindUserInfo();
                    MMWsManager.this.isConnecting = false;
                    // The pending message goes out after the bind frame; clearing it afterwards
                    // stops it from being sent twice.
                    if (!TextUtils.isEmpty(lastSendFailedMsg)) {
                        send(lastSendFailedMsg);
                        lastSendFailedMsg = "";
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.i(TAG, "receive:" + CommonUtil.decode(text));
                // Any received text frame marks the connection as live.
                MMWsManager.this.isConnected = true;
                if (flag) {
                    receiveMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are ignored.
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.i(TAG, "onClosing:" + reason);
                // Once the peer starts closing, send stores messages and reconnects instead of
                // writing to this socket; isConnecting is left as it is.
                MMWsManager.this.isConnected = false;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.i(TAG, "onClosed:" + reason);
                // Only onFailure schedules a reconnect; a clean close leaves the manager
                // disconnected until send or startConnect is called.
                MMWsManager.this.isConnected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.i(TAG, "onFailure:" + t.getMessage());
                // Both flags are cleared so the delayed startConnect gets past its isConnecting
                // and isConnected guards.
                MMWsManager.this.isConnected = false;
                MMWsManager.this.isConnecting = false;
                //5秒后继续连接
                MMWsManager.this.wsMainHandler.postDelayed(() -> startConnect(), 5000);
            }
        });
    }

    /**
     * Reads the JWT token and flow id from shared preferences; with an empty token no bind frame
     * is sent and the socket stays open unbound.
     */
    private void sendBindUserInfo() {
        String jwtToken = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext()).getStringEntity(Constants.Companion.getJWT_TOKEN());
        String fId = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext()).getStringEntity(Constants.Companion.getUSER_FLOW_ID());
        if (!TextUtils.isEmpty(jwtToken)) {
            // The device id, token and flow id are passed alongside fixed string values in the
            // positional order of the WebSocketBindRes constructor.
            WebSocketBindRes webSocketBindRes = new WebSocketBindRes(Constants.Companion.getDEVICE_ID(), "pusher", "1", "BindUid", "ios", "1", jwtToken, fId, "3.9.7");

            // Gson serialises the bean to JSON text, which send then writes to the socket.
            String wsBindInfo = new Gson().toJson(webSocketBindRes);

            send(wsBindInfo);
        }
    }

    /**
     * 主动关闭连接
     */
    public void closeConnect() {
        // Closes with the normal-closure code 1000 only when connected; the listener's onClosing
        // and onClosed then clear isConnected.
        if (isConnected()) {
            mWebSocket.close(1000, "主动关闭");
        }
    }

    /**
     * Each frame is parsed twice: org.json reads only "type", then Gson maps the whole text onto
     * the bean class for that type and the bean is posted inside its event.
     */
    private void receiveMessage(String response) {
        try {
            // Text that is not a JSON object throws JSONException, which is caught below, so the
            // frame is dropped.
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string when "type" is missing; that matches no case, so
            // such frames and unknown types are dropped silently.
            String type = jsonObject.optString("type");
            switch (type) {
                case JOIN_WS:
                    break;
                case ERROR_TOKEN:
                    // A token error posts a close event with no parsed body.
                    EventBus.getDefault().post(new WsCloseEventBus(true));
                    break;
                case ERROR_CONTENT:
                    // The server's content text is shown as a long toast only when it is
                    // non-empty.
                    String content = jsonObject.optString("content");
                    if (!TextUtils.isEmpty(content)) {
                        ToastUtils.showLong(content);
                    }
                    break;
                case ERROR://错误通用
                    Gson errorGson = new Gson();
                    WebSocketErrorHintBean bean = errorGson.fromJson(response, WebSocketErrorHintBean.class);
                    EventBus.getDefault().post(new WsErrorShowEventBus(bean));
                    break;
                case ROOM_GIFT_NEWS://房间礼物消息
                    Gson giftNewsGson = new Gson();
                    RoomSendGiftNewsBean roomSendGiftNewsBean = giftNewsGson.fromJson(response, RoomSendGiftNewsBean.class);
                    EventBus.getDefault().post(new WsRoomGiftNewsEventBus(roomSendGiftNewsBean));
                    break;
                case ERROR_SYSTEM_ALERT://系统错误强提示
                    Gson errorSGsonp = new Gson();
                    RoomSystemHintBean systemHintBean = errorSGsonp.fromJson(response, RoomSystemHintBean.class);
                    EventBus.getDefault().post(new WsRoomSystemHintEventBus(systemHintBean));
                    break;
                case ERROR_SYSTEM://系统错误
                    Gson errorSysGson = new Gson();
                    WebSocketSystemErrorHintBean errorShowEventBus = errorSysGson.fromJson(response, WebSocketSystemErrorHintBean.class);
                    EventBus.getDefault().post(new WsErrorSystemShowEventBus(errorShowEventBus));
                    break;
                case ROOM_LINE_RANKING://房间排行
                    Gson lineGson = new Gson();
                    RoomLineUserBean roomLineUserBean = lineGson.fromJson(response, RoomLineUserBean.class);
                    EventBus.getDefault().post(new RoomLineUserListEventBus(roomLineUserBean));
                    break;
                case ROOM_GIFT://房间礼物
                    Gson giftGson = new Gson();
                    RoomSendGiftBean roomSendGiftBean = giftGson.fromJson(response, RoomSendGiftBean.class);
                    EventBus.getDefault().post(new WsRoomGiftEventBus(roomSendGiftBean));
                    break;
                case ROOM_MSG://房间消息
                    Gson msgGson = new Gson();
                    RoomUserMsgBean roomUserMsgBean = msgGson.fromJson(response, RoomUserMsgBean.class);
                    EventBus.getDefault().post(new RoomUserMsgEventBus(roomUserMsgBean));
                    break;
                case JOIN_ROOM_SUCCESS://加入房间
                    Gson joinGson = new Gson();
                    RoomLoginOkBean roomLoginOkBean = joinGson.fromJson(response, RoomLoginOkBean.class);
                    EventBus.getDefault().post(new WsRoomLoginOkEventBus(roomLoginOkBean));
                    break;
                case ROOM_LOGOUT://退出房间
                    Gson outGson = new Gson();
                    RoomLogoutBean roomLogoutBean = outGson.fromJson(response, RoomLogoutBean.class);
                    EventBus.getDefault().post(new WsRoomLogoutEventBus(roomLogoutBean));
                    break;
                case ROOM_GET_OUT://被踢出房间
                    Gson getOutGson = new Gson();
                    RoomGetOutBean roomGetOutBean = getOutGson.fromJson(response, RoomGetOutBean.class);
                    EventBus.getDefault().post(new WsRoomGetOutEventBus(roomGetOutBean));
                    break;
                case ROOM_CHANGE_PAY://房间收益
                    Gson changePayGson = new Gson();
                    RoomChangePayBean changePayBean = changePayGson.fromJson(response, RoomChangePayBean.class);
                    EventBus.getDefault().post(new WsRoomChangePayEventBus(changePayBean));
                    break;
                case ROOM_PAY_HINT://房间收益提示
                    Gson payHintGson = new Gson();
                    RoomPayHintBean roomPayHintBean = payHintGson.fromJson(response, RoomPayHintBean.class);
                    EventBus.getDefault().post(new WsRoomPayHintEventBus(roomPayHintBean));
                    break;
                // chargeRoomMoney, moneyDeduct and anchor_id frames all become the same
                // amount-change event.
                case ROOM_CHANGE_AMOUNT_ONE:
                case ROOM_CHANGE_AMOUNT_TWO:
                case ROOM_CHANGE_AMOUNT_THREE://房间小费
                    Gson changeAmountGson = new Gson();
                    RoomChangeAmountBean changeAmountBean = changeAmountGson.fromJson(response, RoomChangeAmountBean.class);
                    EventBus.getDefault().post(new WsRoomChangeAmountEventBus(changeAmountBean));
                    break;
                case ROOM_PY_INFO://p业名片
                    Gson pyInfoGson = new Gson();
                    PyInfoBean pyInfoBean = pyInfoGson.fromJson(response, PyInfoBean.class);
                    EventBus.getDefault().post(new WsRoomPyInfoEventBus(pyInfoBean));
                    break;
                case ROOM_PY_NEWS://p业名片消息
                    Gson pyNewsGson = new Gson();
                    PyNewsBean pyNewsBean = pyNewsGson.fromJson(response, PyNewsBean.class);
                    EventBus.getDefault().post(new WsRoomPyNewsEventBus(pyNewsBean));
                    break;
            }
        } catch (JSONException e) {
            // The stack trace and a tag line are logged and nothing is posted.
            e.printStackTrace();
            Log.e(TAG, "receiveMessage Exception");
        }
    }

    /**
     * Null or empty messages are ignored. For example, send("a") while disconnected stores "a" and
     * connects; send("b") before onOpen replaces it with "b"; onOpen then sends the bind frame
     * followed by "b", and "a" is never sent.
     */
    public synchronized void send(String sendMsg) {
        if (!TextUtils.isEmpty(sendMsg)) {
            if (isConnected()) {
                // the message may carry the jwt token, so only its length is logged
                Log.i(TAG, "send, length:" + sendMsg.length());
                mWebSocket.send(sendMsg);
            } else {
                // If the user is not logged in, startConnect returns at once but the message stays
                // stored until a later open.
                lastSendFailedMsg = sendMsg;
                startConnect();
            }
        }
    }

    /**
     * Both checks are needed: mWebSocket is null before the first open, and the flag goes false
     * after a close while the old socket remains.
     */
    public boolean isConnected() {
        return mWebSocket != null && isConnected;
    }

    /**
     * Switches dispatch of received frames on or off without touching the connection.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

}

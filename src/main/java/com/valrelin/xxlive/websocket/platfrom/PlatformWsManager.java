/*
 * Keeps one shared OkHttp WebSocket connection for a logged-in user, sends JSON commands over it,
 * and turns incoming JSON messages into EventBus events. startConnect reads the socket URL and
 * token from shared preferences and opens the socket. The listener callbacks update the
 * isConnected and isConnecting flags that send and isConnected read. send writes text when
 * connected; otherwise it stores the text and starts a connection, and onOpen sends it once the
 * socket is up. Incoming text goes to receiveMessage, which switches on the "method" field, parses
 * the text with Gson and posts an event; the flag field can turn this dispatch off.
 */
package com.valrelin.xxlive.websocket.platfrom;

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
import com.valrelin.xxlive.eventbus.WsErrorSystemShowEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGetOutEventBus;
import com.valrelin.xxlive.eventbus.WsRoomGiftEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLoginOkEventBus;
import com.valrelin.xxlive.eventbus.WsRoomLogoutEventBus;
import com.valrelin.xxlive.index.bean.RoomGetOutBean;
import com.valrelin.xxlive.index.bean.RoomLineUserBean;
import com.valrelin.xxlive.index.bean.RoomLoginOkBean;
import com.valrelin.xxlive.index.bean.RoomSendGiftBean;
import com.valrelin.xxlive.index.bean.RoomUserMsgBean;
import com.valrelin.xxlive.index.bean.WebSocketSystemErrorHintBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;
import com.valrelin.xxlive.websocket.platfrom.bean.BannedBean;
import com.valrelin.xxlive.websocket.platfrom.bean.LoginBean;
import com.valrelin.xxlive.websocket.platfrom.bean.OnLineUserListResponse;
import com.valrelin.xxlive.websocket.platfrom.bean.ReJoinRoomEvent;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveCloseRoomBean;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveKickBean;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveLoginOKBean;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveMsgBean;
import com.valrelin.xxlive.websocket.platfrom.bean.ReceiveOutRoomBean;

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

public class PlatformWsManager {
    /**
     * Values of the "method" field in outgoing JSON; METHOD_S_OUT_ROOM is also matched on incoming
     * messages in receiveMessage.
     */
    public static final String METHOD_S_LOGIN = "login";
    public static final String METHOD_S_JOIN_ROOM = "joinRoom";
    public static final String METHOD_S_OUT_ROOM = "outRoom";
    public static final String METHOD_S_PUT_MSG = "sendPutMsg";

    /**
     * Values of the "method" field in incoming messages that receiveMessage dispatches on; any
     * other method value is ignored.
     */
    public static final String METHOD_R_ONLINE_CLIENT = "onLineClient";
    public static final String METHOD_R_KICK = "kick";
    public static final String METHOD_R_SERVE_MSG = "serveMsg";
    public static final String METHOD_R_RECEIVE_MSG = "receiveMsg";
    public static final String METHOD_R_SEND_GIFT = "sendGift";
    public static final String METHOD_R_CLOSE_ROOM = "closeRoom";
    public static final String METHOD_R_HINT = "hint";
    public static final String METHOD_R_LOGIN_OK = "login_ok";

    private static final String TAG = "PlatformWsManager";

    /**
     * Set only in onOpen and never cleared, so it stays non-null after a close; isConnected
     * therefore also checks the isConnected flag.
     */
    private WebSocket mWebSocket;
    /**
     * Set true on open and on every received text message, and false on closing, closed and
     * failure.
     */
    private boolean isConnected;
    private OkHttpClient wsClient;
    /**
     * Holds at most one pending message, so a newer failed send overwrites an older one; onOpen
     * sends it and then resets it to "".
     */
    private String lastSendFailedMsg;
    /**
     * Runs the delayed reconnect and delayed event posts on the main looper instead of an OkHttp
     * thread.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private SharedPrefUtil sharedPrefUtil;

    /**
     * Private so that the holder class creates the only instance.
     */
    private PlatformWsManager() {
        sharedPrefUtil = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext());

        new HttpLoggingInterceptor(s -> Logger.log("PlatformWsManager:" + s)).setLevel(HttpLoggingInterceptor.Level.BODY);
        // One client is reused for every connection attempt. The 5 second ping lets OkHttp fail a
        // socket whose pong does not arrive, and that failure triggers the reconnect in onFailure.
        wsClient = new OkHttpClient.Builder()
                .pingInterval(5, TimeUnit.SECONDS)
                .sslSocketFactory(HttpClientEngine.getSSLSocketFactory())
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The holder class is initialized on the first call, and class initialization guarantees one
     * instance even with concurrent first calls.
     */
    public static PlatformWsManager getInstance() {
        return SingletonClassInstance.INSTANCE;
    }

    private static class SingletonClassInstance {
        private static final PlatformWsManager INSTANCE = new PlatformWsManager();
    }

    /**
     * WebSocket close code for a normal closure, used by closeConnect.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    /**
     * True from the moment a socket is requested until onOpen or onFailure; it stops startConnect
     * from opening a second socket during the handshake.
     */
    private boolean isConnecting;

    /**
     * Returns without doing anything when the user is not logged in, a connection is in progress
     * or open, or no socket URL is stored. It is synchronized, so these checks and setting
     * isConnecting cannot interleave with send or the onOpen block.
     */
    public synchronized void startConnect() {
        if (!CommonUtil.isUserLogin()) {
            return;
        }

        if (isConnecting) {
            return;
        }

        if (isConnected) {
            return;
        }

        String wsUrl = sharedPrefUtil.getStringEntity(Constants.Companion.getANCHOR_WS_DOMAIN());
        if (TextUtils.isEmpty(wsUrl)) {
            Log.e(TAG, "startConnect failed ,wsUrl is empty!!!");
            return;
        }

        // Set before newWebSocket so that a send made while the handshake runs returns early
        // instead of starting another socket.
        isConnecting = true;
        Log.e(TAG, wsUrl);
        // The stored user token is sent as the "token" header of the upgrade request.
        String userToken = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN());
        Request request = new Request.Builder().url(wsUrl)
                .addHeader("token", userToken)
                .build();
        wsClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.i(TAG, "onOpen");
                // Locks the manager so the flag updates and the resend below do not interleave
                // with startConnect or send; the lock is reentrant, so calling the synchronized
                // send here works.
                synchronized (PlatformWsManager.this) {
                    PlatformWsManager.this.mWebSocket = webSocket;
                    isConnected = true;
                    isConnecting = false;

                    // Example: send("x") while disconnected stores "x" and starts connecting; here
                    // "x" goes out and the field becomes "".
                    if (!TextUtils.isEmpty(lastSendFailedMsg)) {
                        send(lastSendFailedMsg);
                        lastSendFailedMsg = "";
                    }
                }

                // Posted outside the lock after every successful open, including reconnects, so
                // subscribers can join the room again.
                EventBus.getDefault().post(new ReJoinRoomEvent());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
               Log.i(TAG, "receive:" + CommonUtil.decode(text));
                // Any received text marks the connection as live.
                isConnected = true;
                // After setFlag(false), messages are still logged but not dispatched.
                if (flag)
                receiveMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            // Only marks the socket as disconnected; unlike onFailure, no reconnect is scheduled
            // here or in onClosed.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.i(TAG, "onClosing:" + reason + ",code=" + code);
                isConnected = false;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.i(TAG, "onClosed:" + reason + ",code=" + code);
                isConnected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.i(TAG, "onFailure:" + t.getMessage());

                // Both flags are cleared so that the scheduled startConnect passes its guards.
                isConnected = false;
                isConnecting = false;
                // Retries every 5 seconds for as long as attempts keep failing; the chain stops
                // when startConnect returns early, for example after logout.
                wsMainHandler.postDelayed(() -> startConnect(), 5 * 1000);
            }
        });
    }

    /**
     * Sends a login command with the stored token and user id, then posts ReJoinRoomEvent 2
     * seconds later; it does nothing when no user id is stored.
     */
    private void sendBindUid() {
        String uid = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_ID());
        if (!TextUtils.isEmpty(uid)) {
            LoginBean loginBean = new LoginBean();
            loginBean.setToken(sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()));
            loginBean.setUserId(uid);
            loginBean.setMethod(METHOD_S_LOGIN);
            sendBean(loginBean);
            wsMainHandler.postDelayed(()->{
                //发送是否需要加入房间的指令
                EventBus.getDefault().post(new ReJoinRoomEvent());
            },2000);

        }
    }

    /**
     * Sends a close frame with code 1000 only when connected; the listener then clears
     * isConnected, while mWebSocket keeps its reference.
     */
    public void closeConnect() {
        if (isConnected()) {
            mWebSocket.close(NORMAL_CLOSURE_STATUS, "主动关闭");
        }
    }

    /**
     * Reads only "method" from a JSONObject, then parses the whole text again with Gson into the
     * bean for that method. Most beans are converted and wrapped in an event before posting. Text
     * that is not a JSON object ends in the JSONException handler and is only logged.
     */
    private void receiveMessage(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String method = jsonObject.optString("method");
            switch (method) {
                case METHOD_R_KICK:
                    ReceiveKickBean kickBean = new Gson().fromJson(text, ReceiveKickBean.class);
                    RoomGetOutBean getOutBean = kickBean.convert();
                    EventBus.getDefault().post(new WsRoomGetOutEventBus(getOutBean));
                    break;
                case METHOD_R_CLOSE_ROOM:
                    ReceiveCloseRoomBean receiveCloseRoomBean = new Gson().fromJson(text, ReceiveCloseRoomBean.class);
                    RoomLogoutBean roomLogoutBean = receiveCloseRoomBean.convert();
                    EventBus.getDefault().post(new WsRoomLogoutEventBus(roomLogoutBean));
                    break;
                case METHOD_R_SERVE_MSG:
                    BannedBean bannedBean = new Gson().fromJson(text, BannedBean.class);
                    WebSocketSystemErrorHintBean websocketSystemErrorHintBean = bannedBean.convert();
                    EventBus.getDefault().post(new WsErrorSystemShowEventBus(websocketSystemErrorHintBean));
                    break;
                case METHOD_R_SEND_GIFT:
                    RoomSendGiftBean roomSendGiftBean = new Gson().fromJson(text, RoomSendGiftBean.class);
                    EventBus.getDefault().post(new WsRoomGiftEventBus(roomSendGiftBean));
                    break;
                case METHOD_R_RECEIVE_MSG:
                    ReceiveMsgBean receiveMsgBean = new Gson().fromJson(text, ReceiveMsgBean.class);
                    if (receiveMsgBean != null) {
                        RoomUserMsgBean bean = receiveMsgBean.convert();
                        EventBus.getDefault().post(new RoomUserMsgEventBus(bean));
                    }
                    break;
                case METHOD_R_ONLINE_CLIENT:
                    receiveOnlineUserList(text);
                    break;
                // Shows the server's msg as a long toast; a missing or empty msg shows nothing.
                case METHOD_R_HINT:
                    String msg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(msg))
                        ToastUtils.showLong(msg);
                    break;
                case METHOD_R_LOGIN_OK:
                    ReceiveLoginOKBean okBean =new Gson().fromJson(text,ReceiveLoginOKBean.class);
                    RoomLoginOkBean roomLoginOkBeanBean=okBean.convert();
                    EventBus.getDefault().post(new WsRoomLoginOkEventBus(roomLoginOkBeanBean));
                    break;
                // The parsed bean is posted as it is, not wrapped in an event class.
                case METHOD_S_OUT_ROOM:
                    ReceiveOutRoomBean outBean = new Gson().fromJson(text,ReceiveOutRoomBean.class);
                    EventBus.getDefault().post(outBean);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("MMWsManager", "receiveMessage Exception");
        }
    }

    /**
     * 主播端接收在线用户列表
     */
    private void receiveOnlineUserList(String text) {
        // Gson can return null, for example for a "null" payload, so nothing is posted then.
        OnLineUserListResponse onLineUserListResponse = new Gson().fromJson(text, OnLineUserListResponse.class);
        if (onLineUserListResponse != null) {
            RoomLineUserBean roomLineUserBean = onLineUserListResponse.convert();
            EventBus.getDefault().post(new RoomLineUserListEventBus(roomLineUserBean));
        }
    }

    /**
     * Returns true only when connected and OkHttp accepted the text into its queue. It returns
     * false for empty content, when disconnected (the content is kept for resending on open), or
     * when OkHttp rejects the text.
     */
    public synchronized boolean send(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (isConnected()) {
               Log.i(TAG, "send:" + content);
                return mWebSocket.send(content);
            } else {
                // Overwrites any earlier unsent message.
                lastSendFailedMsg = content;
                startConnect();
            }
        }
        return false;
    }

    /**
     * Serializes the object with Gson and sends the JSON; returns false for null without sending
     * anything.
     */
    public <T> boolean sendBean(T t) {
        boolean sendOk = false;
        if (t != null) {
            sendOk = send(new Gson().toJson(t));
        }
        return sendOk;
    }

    /**
     * Both checks are needed because mWebSocket stays set after the socket closes.
     */
    public boolean isConnected() {
        return mWebSocket != null && isConnected;
    }

    /**
     * 是否处理收到的消息
     */
    private boolean flag=true;

    /**
     * Read for each incoming message in onMessage, so a change applies from the next message
     * onward.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}

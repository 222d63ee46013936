/*
 * Keeps a single process-wide WebSocket connection to the game server, reconnects it after
 * failures, keeps it alive with pings and turns incoming JSON messages into EventBus events.
 * startConnect opens the socket only for a logged-in user whose game config switch equals "0".
 * When the socket opens, the listener stores it, replays one queued message and starts a
 * five-second ping timer. send writes text when connected and otherwise stores the last non-ping
 * message and starts a connect, so callers need not wait for onOpen. receiveMessage dispatches on
 * the "methodName" field, posts parsed beans, and for some messages sends follow-up commands
 * asking for recent result or bet lists. The connection flags and the queued message are shared
 * between caller threads, OkHttp listener callbacks, the timer thread and the main-thread handler.
 */
package com.valrelin.xxlive.websocket.gameWs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.appcontent.HttpClientEngine;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.eventbus.GameJoinWsEventBus;
import com.valrelin.xxlive.eventbus.GameWinNoticeEventBus;
import com.valrelin.xxlive.eventbus.LiveWsFailedEvent;
import com.valrelin.xxlive.eventbus.RefreshResultEvent;
import com.valrelin.xxlive.eventbus.WsGameFastLatelyOpenEventBus;
import com.valrelin.xxlive.eventbus.WsGameFastLatelyPayEventBus;
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyOpenEventBus;
import com.valrelin.xxlive.eventbus.WsGameNiuNiuLatelyPayEventBus;
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus;
import com.valrelin.xxlive.eventbus.WsGameOpenTimeEventBus;
import com.valrelin.xxlive.eventbus.WsGamePayTooEventBus;
import com.valrelin.xxlive.eventbus.WsGameUserAmountEventBus;
import com.valrelin.xxlive.eventbus.WsGameWinVoiceEventBus;
import com.valrelin.xxlive.eventbus.WsNiuniuGameOpenStatusEventBus;
import com.valrelin.xxlive.game.bean.BaseWsListBean;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.game.bean.GameFast3ResultBean;
import com.valrelin.xxlive.game.bean.GameNiu2ResultBean;
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean;
import com.valrelin.xxlive.game.bean.GameNiuNiuPayLogListBean;
import com.valrelin.xxlive.game.bean.GameOpenLogListBean;
import com.valrelin.xxlive.game.bean.GameOpenTimeBean;
import com.valrelin.xxlive.game.bean.GamePayLogListBean;
import com.valrelin.xxlive.game.bean.GameWinBean;
import com.valrelin.xxlive.game.bean.GameWinNoticeBean;
import com.valrelin.xxlive.game.bean.NiuniuGameOpenStatusBean;
import com.valrelin.xxlive.game.bean.RefreshResultBean;
import com.valrelin.xxlive.game.bean.WsGamePayTooBean;
import com.valrelin.xxlive.game.bean.WsGameRes;
import com.valrelin.xxlive.game.bean.WsGameUserAmountBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached only through getInstance; the private constructor builds the one OkHttpClient
 * that every reconnect reuses.
 */
public class GameWsManager {

    private static final String TAG = "GameWsManager";

    /**
     * Assigned only in onOpen and never reset to null on close, so isConnected() also checks the
     * isConnected flag.
     */
    private WebSocket mWebSocket;
    private OkHttpClient wsClient;

    /**
     * WebSocket是否正在连接的标志位
     */
    private boolean isConnecting;

    /**
     * WebSocket是否连接的标志位
     */
    private boolean isConnected;
    private final static String PING = "{\"ping\":\"1\"}";
    /**
     * Holds at most one unsent message: a later failed send overwrites an earlier one. onOpen
     * replays it and then resets it to "".
     */
    private String lastSendFailedMsg;
    private Context context;

    private SharedPrefUtil sharedPrefUtil;
    /**
     * Bound to the main looper; onFailure uses it to schedule the next startConnect five seconds
     * later.
     */
    private Handler wsMainHandler;

    public static GameWsManager getInstance() {
        return SingletonClassInstance.INSTANCE;
    }

    private GameWsManager() {
        context = LiveApplication.getInstance().getApplicationContext();
        sharedPrefUtil = SharedPrefUtil.Companion.with(context);
        wsMainHandler = new Handler(Looper.getMainLooper());

        // Every handshake request made by newWebSocket passes through GameWsManagerInterceptor,
        // and the client's SSL socket factory is used for wss URLs.
        wsClient = new OkHttpClient().newBuilder()
                .sslSocketFactory(HttpClientEngine.getSSLSocketFactory())
                .retryOnConnectionFailure(true)
                .addInterceptor(GameWsManagerInterceptor.INSTANCE)
                .build();
    }


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private static class SingletonClassInstance {
        private static final GameWsManager INSTANCE = new GameWsManager();
    }

    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isConnected()) {
                send(PING);
            }
        }
    };

    /**
     * Called from onClosed; the null checks make a second call do nothing, and startPing later
     * creates fresh objects.
     */
    private void stopPing() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Cancels any earlier timer so a repeated onOpen does not stack several ping loops. A new
     * Timer is needed because java.util.Timer refuses new tasks once it has been cancelled.
     */
    private void startPing() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isConnected()) {
                    send(PING);
                }
            }
        };
        // First ping after 5000 ms, then every 5000 ms on the timer's own background thread; send
        // is synchronized, so these pings serialise with caller sends.
        timer.schedule(timerTask, 5 * 1000, 5 * 1000);
    }


    /**
     * Returns silently unless the user is logged in, the game switch is "0", and no connection is
     * open or pending. It is synchronized so that two callers cannot both pass the isConnecting
     * check.
     */
    public synchronized void startConnect() {
        if (!CommonUtil.isUserLogin()) {
            return;
        }
        if(!(AppUtils.onAppGameConfig(context)).getGame_switch().equals("0")){
            return;
        }

        // Stops a second handshake while one is pending, for example when send and the delayed
        // retry from onFailure both call in.
        if (isConnecting) {
            return;
        }
        if (isConnected) {
            return;
        }

        String wsUrl = "";
        if (CommonUtil.isTestDomain()) {
            wsUrl = "ws://203.0.113.10:7701/ws";
        } else {
            GameConfigBean gameConfigBean = GameConstants.Companion.getGameConfigBean();
            if (gameConfigBean != null) {
                String ws_url = gameConfigBean.getGame_ws_domain_name();
                if (!TextUtils.isEmpty(ws_url)) {
                    wsUrl = "wss://" + ws_url + "/ws";
                }
            }
        }

        // The URL is empty when the config bean is null or has no domain; isConnecting is still
        // false here, so a later call can try again.
        if (TextUtils.isEmpty(wsUrl)) {
            Log.e(TAG, "startConnect failed ,wsUrl is empty!!!");
            return;
        }
        // Set before the asynchronous newWebSocket call; onOpen or onFailure clears it once the
        // handshake ends.
        isConnecting = true;
        Log.e(TAG, wsUrl);
        Request request = new Request.Builder().url(wsUrl).build();
        wsClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Locks the same monitor that send and startConnect use, so a concurrent send
                // cannot see isConnected true before mWebSocket is set. The inner send re-enters
                // this lock.
                synchronized (GameWsManager.this) {
                    mWebSocket = webSocket;
                    isConnected = true;
                    isConnecting = false;
                    // isConnected is already true here, so send writes the queued text directly
                    // instead of queuing it again.
                    if (!TextUtils.isEmpty(lastSendFailedMsg)) {
                        send(lastSendFailedMsg);
                        lastSendFailedMsg = "";
                    }
                }
                // Posted and the pinger started outside the lock, so EventBus subscribers run
                // without holding the manager's monitor.
                EventBus.getDefault().post(new GameJoinWsEventBus(true));
                startPing();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.i(TAG, "receive:" + CommonUtil.decode(text));
                // Any text frame marks the link as live before it is dispatched.
                isConnected = true;
                receiveMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.i(TAG, "onClosing:" + reason);
                // Clearing the flag during closing makes later sends queue their text and open a
                // new socket instead of writing to the closing one.
                isConnected = false;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Unlike onFailure, this schedules no reconnect; a new connection starts only when
                // the next send or startConnect call arrives.
                stopPing();
                Log.i(TAG, "onClosed:" + reason);
                isConnected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.i(TAG, "onFailure:" + t.getMessage());
                isConnected = false;
                // Both flags must be false for the delayed startConnect to get past its guards.
                isConnecting = false;
                EventBus.getDefault().post(new LiveWsFailedEvent(t.getMessage()));
                // Retries every five seconds for as long as failures continue. Each retry
                // re-checks login and the game switch, so the loop ends once either check fails.
                // The ping timer is not stopped here, but it sends nothing while isConnected is
                // false.
                wsMainHandler.postDelayed(() -> startConnect(), 5 * 1000);
            }
        });
    }


    /**
     * Sends close code 1000 (normal closure) only when connected; the listener's onClosing and
     * onClosed then clear the flag and stop pings.
     */
    public void closeConnect() {
        if (isConnected()) {
            mWebSocket.close(1000, "主动关闭");
        }
    }

    /**
     * Each constant is a value of the "methodName" field in the server's JSON; receiveMessage
     * switches on them, and some are also sent back as commands.
     */
    private static final String CONNECTED = "CONNECTED";
    public static final String GAME_FAST3_ENTER_ROOM = "GAME_FAST3_ENTER_ROOM";
    public static final String GAME_NIU_NIU_ENTER_ROOM = "GAME_NIU_NIU_ENTER_ROOM";

    public static final String GAME_FAST3_QUIT_ROOM = "GAME_FAST3_QUIT_ROOM";
    public static final String GAME_NIU_NIU_QUIT_ROOM = "GAME_NIU_NIU_QUIT_ROOM";

    /**
     * 开奖结果广播
     */
    public static final String OPEN_STATUS = "GAME_FAST3_DRAW_RESULT_BROADCAST";
    public static final String OPEN_NIUNIU_GAME_STATUS = "GAME_NIU_NIU_DRAW_RESULT_BROADCAST";
    private static final String OPEN_NOW_NIUNIU_GAME_STATUS = "GAME_NIU_NIU_DRAW_RESULT_NEWEST";
    private static final String OPEN_NOW_STATUS = "GAME_FAST3_DRAW_RESULT_NEWEST";
    private static final String GAME_PAY_TOO = "GAME_FAST3_BET_BROADCAST";
    private static final String GAME_NEW_FAST_PAY_LOG = "GAME_FAST3_BET_ORDER_REFRESH_BROADCAST";
    private static final String GAME_NEW_NIUNIU_PAY_LOG = "GAME_NIU_NIU_BET_ORDER_REFRESH_BROADCAST";
    private static final String GAME_NIUNIU_PAY_TOO = "GAME_NIU_NIU_BET_BROADCAST";

    private static final String USER_GAME_AMOUNT = "GAME_COMMON_USER_ACCOUNT";
    public static final String USER_GAME_OPEN_TIME = "GAME_COMMON_1MIN_COUNT_DOWN";
    private static final String GAME_WIN_NOTICE = "GAME_FAST3_AWARD_BROADCAST";
    private static final String GAME_NIUNIU_WIN_NOTICE = "GAME_NIU_NIU_AWARD_BROADCAST";
    private static final String GAME_WIN_VOICE = "GAME_COMMON_AWARD_FLAG";
    private static final String GAME_NOW_NIUNIU_LATELY_OPEN = "GAME_NIU_NIU_NEARLY10_RESULT_LIST";
    public static final String GAME_FAST_LATELY_OPEN = "GAME_FAST3_NEARLY10_RESULT_LIST";
    private static final String GAME_NOW_NIUNIU_LATELY_PAY = "GAME_NIU_NIU_NEARLY10_BET_LIST";
    private static final String GAME_FAST_LATELY_PAY = "GAME_FAST3_NEARLY10_BET_LIST";

    /**
     * The substring test skips parsing for frames such as ping replies. optString returns "" for a
     * missing field, which falls to the default branch.
     */
    private void receiveMessage(String text) {
        try {
            if (!text.contains("methodName")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(text);
            String methodName = jsonObject.optString("methodName");
            switch (methodName) {

                case CONNECTED:
                    // After the server reports CONNECTED, a LOGIN command carrying the stored user
                    // token is sent, but only if the game switch is still "0".
                    if((AppUtils.onAppGameConfig(context)).getGame_switch().equals("0")) {
                        sendCommand("LOGIN");
                    }
                    break;
                case OPEN_STATUS:
                    String winInfo = jsonObject.optString("data");
                    Log.e("GameWsManager f3", winInfo);
                    if (!TextUtils.isEmpty(winInfo)) {
                        // The broadcast carries an embedded countdown, which is copied into a
                        // GameOpenTimeBean so countdown subscribers get the same event type as
                        // USER_GAME_OPEN_TIME.
                        GameFast3ResultBean gameFast3ResultBean = new Gson().fromJson(winInfo, GameFast3ResultBean.class);
                        if (gameFast3ResultBean != null) {
                            GameFast3ResultBean.SecondCountdownDTO secondCountdown = gameFast3ResultBean.getSecondCountdown();
                            if (secondCountdown != null) {
                                GameOpenTimeBean gameOpenTimeBean = new GameOpenTimeBean();
                                gameOpenTimeBean.setCloseFlag(secondCountdown.isCloseFlag());
                                // The game id becomes a string by concatenation, so 3 gives "3".
                                gameOpenTimeBean.setGameId(secondCountdown.getGameId() + "");
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // lastSecond, and the JSONException handler below does not catch
                                // that exception.
                                gameOpenTimeBean.setLastSecond(Integer.parseInt(secondCountdown.getLastSecond()));
                                gameOpenTimeBean.setPeriod(secondCountdown.getPeriod());
                                gameOpenTimeBean.setType(secondCountdown.getType());
                                EventBus.getDefault().post(new WsGameOpenTimeEventBus(gameOpenTimeBean));
                            }
                        }
                    }
                    // Requests the latest result list for the current game: the fast3 id selects
                    // GAME_FAST_LATELY_OPEN, and any other id selects the niu niu list.
                    WsGameRes wsGameRes = new WsGameRes(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? GAME_FAST_LATELY_OPEN : GAME_NOW_NIUNIU_LATELY_OPEN
                            , sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()));
                    // There is no break, so the broadcast's data is also parsed below as a
                    // GameOpenLogListBean.
                    send(new Gson().toJson(wsGameRes));
                    // 继续按最新开奖结果处理
                case OPEN_NOW_STATUS:
                    Log.e(TAG, "收到了动画停止的event:"+ OPEN_NOW_STATUS);
                    GameOpenLogListBean gameOpenLogListBean = new Gson().fromJson(jsonObject.optString("data"), GameOpenLogListBean.class);
                    if (gameOpenLogListBean != null) {
                        // Stores OPEN_STATUS or OPEN_NOW_STATUS, depending on which case was
                        // entered, so subscribers can tell a broadcast from a direct reply.
                        gameOpenLogListBean.setMethodName(methodName);
                        EventBus.getDefault().post(new WsGameOpenStatusEventBus(gameOpenLogListBean));
                    }

                    break;

                case USER_GAME_AMOUNT:
                    // Posted even when Gson returns null, which it does when "data" is empty.
                    WsGameUserAmountBean wsGameUserAmountBean = new Gson().fromJson(jsonObject.optString("data"), WsGameUserAmountBean.class);
                    EventBus.getDefault().post(new WsGameUserAmountEventBus(wsGameUserAmountBean));
                    break;

                case USER_GAME_OPEN_TIME:
                    Log.e(TAG, "收到了:"+USER_GAME_OPEN_TIME);
                    // The server's countdown payload maps directly onto GameOpenTimeBean, with no
                    // field copying as in the broadcast cases.
                    GameOpenTimeBean gameOpenTimeBean = new Gson().fromJson(jsonObject.optString("data"), GameOpenTimeBean.class);
                    EventBus.getDefault().post(new WsGameOpenTimeEventBus(gameOpenTimeBean));
                    break;
                case GAME_WIN_NOTICE:
                case GAME_NIUNIU_WIN_NOTICE:
                    // 游戏中奖通知
                    GameWinNoticeBean gameFastWinNoticeBean = new Gson().fromJson(jsonObject.optString("data"), GameWinNoticeBean.class);
                    // Fast3 and niu niu win notices share one bean type and one event.
                    EventBus.getDefault().post(new GameWinNoticeEventBus(gameFastWinNoticeBean));
                    break;
                case GAME_PAY_TOO:
                case GAME_NIUNIU_PAY_TOO:
                    // 游戏支付通知
                    WsGamePayTooBean wsGamePayTooBean = new Gson().fromJson(jsonObject.optString("data"), WsGamePayTooBean.class);
                    EventBus.getDefault().post(new WsGamePayTooEventBus(wsGamePayTooBean));
                    break;
                case GAME_FAST_LATELY_OPEN:
                    // The anonymous TypeToken subclass keeps the generic type so that Gson can
                    // build the nested list elements.
                    BaseWsListBean<ArrayList<GameOpenLogListBean>> baseWsListBean = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<BaseWsListBean<ArrayList<GameOpenLogListBean>>>() {
                    }.getType());
                    if (baseWsListBean != null) {
                        // The shared cache in GameConstants is cleared and refilled, so it holds
                        // only the latest list. The niu niu lists below are posted without being
                        // cached.
                        GameConstants.Companion.getLatelyOpenLogList().clear();
                        GameConstants.Companion.getLatelyOpenLogList().addAll(baseWsListBean.getList());
                        EventBus.getDefault().post(new WsGameFastLatelyOpenEventBus(baseWsListBean.getList()));
                    }
                    break;
                case GAME_FAST_LATELY_PAY:
                    BaseWsListBean<ArrayList<GamePayLogListBean>> baseWsPayListBean = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<BaseWsListBean<ArrayList<GamePayLogListBean>>>() {
                    }.getType());
                    if (baseWsPayListBean != null) {
                        GameConstants.Companion.getLatelyPayLogList().clear();
                        GameConstants.Companion.getLatelyPayLogList().addAll(baseWsPayListBean.getList());
                        EventBus.getDefault().post(new WsGameFastLatelyPayEventBus(baseWsPayListBean.getList()));
                    }
                    break;
                case GAME_NIU_NIU_ENTER_ROOM:
                case GAME_FAST3_ENTER_ROOM:
                    // When the server confirms entry to a room, two requests follow. A fast3 game
                    // id asks for GAME_FAST_LATELY_OPEN and GAME_FAST_LATELY_PAY, and any other id
                    // asks for OPEN_NOW_NIUNIU_GAME_STATUS and GAME_NOW_NIUNIU_LATELY_PAY.
                    sendCommand(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? GAME_FAST_LATELY_OPEN : OPEN_NOW_NIUNIU_GAME_STATUS);
                    // The condition is negated here, so the niu niu constant is the first branch.
                    sendCommand(!GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? GAME_NOW_NIUNIU_LATELY_PAY : GAME_FAST_LATELY_PAY);
                    // The entry reply's data is read as a countdown, so the room timer can start
                    // before any broadcast arrives.
                    GameOpenTimeBean loginBean = new Gson().fromJson(jsonObject.optString("data"), GameOpenTimeBean.class);
                    EventBus.getDefault().post(new WsGameOpenTimeEventBus(loginBean));
                    break;
                case GAME_NOW_NIUNIU_LATELY_OPEN:
                    BaseWsListBean<ArrayList<GameNiuNiuOpenLogListBean>> baseWsNiuNiuOpenListBean = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<BaseWsListBean<ArrayList<GameNiuNiuOpenLogListBean>>>() {
                    }.getType());
                    if (baseWsNiuNiuOpenListBean != null) {
                        // Only posted; unlike the fast3 list, it is not copied into GameConstants.
                        EventBus.getDefault().post(new WsGameNiuNiuLatelyOpenEventBus(baseWsNiuNiuOpenListBean.getList()));
                    }
                    break;
                case OPEN_NIUNIU_GAME_STATUS:
                    String winInfoNiuNiu = jsonObject.optString("data");
                    Log.e("GameWsManager n2", winInfoNiuNiu);
                    if (!TextUtils.isEmpty(winInfoNiuNiu)) {
                        GameNiu2ResultBean gameNiu2ResultBean = new Gson().fromJson(winInfoNiuNiu, GameNiu2ResultBean.class);
                        if (gameNiu2ResultBean != null) {
                            GameNiu2ResultBean.SecondCountdownDTO secondCountdown = gameNiu2ResultBean.getSecondCountdown();
                            if (secondCountdown != null) {
                                GameOpenTimeBean gameOpenTimeBeanNiuNiu = new GameOpenTimeBean();
                                gameOpenTimeBeanNiuNiu.setCloseFlag(secondCountdown.isCloseFlag());
                                gameOpenTimeBeanNiuNiu.setGameId(secondCountdown.getGameId() + "");
                                gameOpenTimeBeanNiuNiu.setLastSecond(Integer.parseInt(secondCountdown.getLastSecond()));
                                gameOpenTimeBeanNiuNiu.setPeriod(secondCountdown.getPeriod());
                                gameOpenTimeBeanNiuNiu.setType(secondCountdown.getType());
                                EventBus.getDefault().post(new WsGameOpenTimeEventBus(gameOpenTimeBeanNiuNiu));
                            }
                        }
                    }
                    // Requests the latest result list in the same way as the fast3 broadcast case
                    // above.
                    WsGameRes wsGameResNiu2 = new WsGameRes(GameConstants.Companion.getCURRENT_GAME_ID().equals(GameConstants.Companion.getGAME_FAST_ID()) ? GAME_FAST_LATELY_OPEN : GAME_NOW_NIUNIU_LATELY_OPEN
                            , sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()));
                    send(new Gson().toJson(wsGameResNiu2));
                    WsGameRes wsGameResNiuNiu = new WsGameRes(!(GameConstants.Companion.getCURRENT_GAME_ID()).equals(GameConstants.Companion.getGAME_FAST_ID()) ? GAME_NOW_NIUNIU_LATELY_PAY : GAME_FAST_LATELY_PAY
                            , sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()));
                    // 继续按最新开奖状态处理
                case OPEN_NOW_NIUNIU_GAME_STATUS:
                    // Reached both directly and through fall-through from OPEN_NIUNIU_GAME_STATUS,
                    // so one broadcast yields a countdown event, a list request and this status
                    // event.
                    NiuniuGameOpenStatusBean niuniuGameOpenStatusBean = new Gson().fromJson(jsonObject.optString("data"), NiuniuGameOpenStatusBean.class);
                    EventBus.getDefault().post(new WsNiuniuGameOpenStatusEventBus(niuniuGameOpenStatusBean));

                    break;
                case GAME_NOW_NIUNIU_LATELY_PAY:
                    BaseWsListBean<ArrayList<GameNiuNiuPayLogListBean>> baseWsNiuNiuPayListBean = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<BaseWsListBean<ArrayList<GameNiuNiuPayLogListBean>>>() {
                    }.getType());
                    if (baseWsNiuNiuPayListBean != null) {
                        EventBus.getDefault().post(new WsGameNiuNiuLatelyPayEventBus(baseWsNiuNiuPayListBean.getList()));
                    }

                    break;
                case GAME_WIN_VOICE://中奖播出语音
                    // The raw data is logged after parsing, so any fields that GameWinBean drops
                    // still show up in the log.
                    GameWinBean gameWinBean = new Gson().fromJson(jsonObject.optString("data"), GameWinBean.class);
                    Log.e(TAG,"新加字段:"+jsonObject.optString("data"));
                    if(gameWinBean != null){
                        EventBus.getDefault().post(new WsGameWinVoiceEventBus(gameWinBean));
                        // A win also carries the new balance, which is posted as a user-amount
                        // event so balance subscribers update without waiting for
                        // USER_GAME_AMOUNT.
                        double money = gameWinBean.getUserGameMoney();
                        EventBus.getDefault().post(new WsGameUserAmountEventBus(new WsGameUserAmountBean(money)));

                    }


                    break;
                case GAME_NEW_FAST_PAY_LOG:
                case GAME_NEW_NIUNIU_PAY_LOG:
                    String refreshData = jsonObject.optString("data");
                    Log.e(TAG, refreshData);
                    // Here "data" is a JSON array rather than an object, parsed straight to a
                    // list; the event is posted even if the result is null.
                    ArrayList<RefreshResultBean>  refreshResultBean = new Gson().fromJson(refreshData, new TypeToken<ArrayList<RefreshResultBean>>() {
                    }.getType());
                    EventBus.getDefault().post(new RefreshResultEvent(refreshResultBean));

                    break;

                default:
                    break;
            }

        } catch (JSONException e) {
            // Only JSONException from new JSONObject is caught. Gson parse errors and
            // NumberFormatException propagate to the listener callback.
            e.printStackTrace();
        }
    }

    /**
     * Empty text is dropped. When disconnected, the text is kept for replay and a connect is
     * started, so a caller's message reaches the server after onOpen.
     */
    public synchronized void send(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (isConnected()) {
            Log.i(TAG, "send:" + text);
            mWebSocket.send(text);
        } else {
            // Pings are not kept, so a ping fired while disconnected cannot overwrite a real
            // pending message.
            if (!PING.equals(text)) {
                lastSendFailedMsg = text;
            }
            // Has no effect while a handshake is pending, because startConnect returns when
            // isConnecting is true.
            startConnect();
        }
    }

    /**
     * Wraps the method name and the stored user token in a WsGameRes and sends its Gson JSON
     * through send, so it queues and reconnects the same way.
     */
    public void sendCommand(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        WsGameRes wsGameRes = new WsGameRes(methodName, sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_TOKEN()));
        send(new Gson().toJson(wsGameRes));
    }

    public boolean isConnected() {
        // Both checks are needed: mWebSocket stays set after a close, while the flag is cleared by
        // onClosing, onClosed and onFailure.
        return mWebSocket != null && isConnected;
    }
}

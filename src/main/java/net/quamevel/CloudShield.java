/*
 * Static facade that forwards every call to one shared Proxy and manages setup and teardown around
 * it. start saves the listener and context, opens a SharedPreferences store for CacheStore, and
 * gives KeyLoader the device's android_id and bluetooth_name settings. It calls the proxy's start
 * only after loadKey returns non-null, then registers the shared NetState receiver for
 * connectivity-change broadcasts. stop resets KeyLoader's readyCount, stops the proxy, and
 * unregisters that receiver through the context that start saved.
 */
package net.quamevel;

import app.gateway.core.KeyLoader;
import app.gateway.core.ProxyImpl;
import app.util.CacheStore;
import app.gateway.util.Logger2;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import java.util.Map;

import net.quamevel.base.CloudShieldListener;
import net.quamevel.base.Proxy;
import net.quamevel.broadcast.NetState;

public class CloudShield {

    public static final Proxy instance = new ProxyImpl();

    /**
     * A null listener passed to start keeps the previously stored one, so a later start can still
     * report to an earlier listener.
     */
    public static CloudShieldListener cloudShieldListener;

    public static Context context;

    public static NetState airBroadcast = new NetState();

    /**
     * 开启debug模式
     *
     * @param debug 状态
     */
    public static void debug(boolean debug) {
        instance.debug(debug);
    }

    /**
     * 获取本地端口对应的地址
     *
     * @param port 目标端口
     */
    public static String localAddr(String subnet, int port) {
        return instance.localAddr(subnet, port);
    }

    /**
     * 获取本地端口映射
     */
    public static Map<Integer, String> localPorts() {
        return instance.localPorts();
    }

    /**
     * 启动
     *
     * @param key      key
     * @param listener CloudShieldListener
     */
    public static void start(Application application, String key, CloudShieldListener listener) {
        // Delegates with the application context rather than the Application object.
        start(application.getApplicationContext(), key, listener);
    }


    public static void start(Context appContext, String key, CloudShieldListener listener) {
        try {
            if (listener != null) {
                cloudShieldListener = listener;
            }
            context = appContext;
            //初始化
            CacheStore.prefs = appContext.getSharedPreferences("CLOUD_SHIED_KEY_VALUE", 0);
            KeyLoader loader = KeyLoader.instance;
            loader.androidId = Settings.Secure.getString(appContext.getApplicationContext().getContentResolver(), "android_id");
            loader.bluetoothName = Settings.Secure.getString(appContext.getApplicationContext().getContentResolver(),
                    "bluetooth_name");
            // A null result returns before the proxy starts or the receiver is registered,
            // reporting error type 1, code -1.
            if (KeyLoader.instance.loadKey(key) == null) {
                if (cloudShieldListener != null) {
                    cloudShieldListener.onError(1, -1, "Key解析失败,请检查key是否正确");
                }
                return;
            }
            instance.start(key, cloudShieldListener);
            //广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            appContext.registerReceiver(airBroadcast, filter);

        } catch (Exception e) {
            // Any exception during setup, including one from the proxy's start or
            // registerReceiver, is reported with the same type 1, code -1 message as a key that
            // fails to load.
            Logger2.logError(e.getMessage());
            if (cloudShieldListener != null) {
                cloudShieldListener.onError(1, -1, "Key解析失败,请检查key是否正确");
            }
        }
    }


    /**
     * 停止
     */
    public static void stop() {
        KeyLoader.instance.readyCount = 0;
        instance.stop();
        //停止广播
        try {
            // Unregistering a receiver that was never registered, for example after start returned
            // on a bad key, throws; here it is only logged, and the proxy has already been
            // stopped.
            context.unregisterReceiver(airBroadcast);
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
    }


}

/*
 * Runs the app's real startup behind Tinker's application wrapper, so all work goes through
 * getApplication() on the host Application. onBaseContextAttached installs multidex and Tinker
 * before onCreate. onCreate then starts Bugly and calls inits(), which wires shared state: the
 * static application reference, lifecycle observers, HTTP engine contexts, app and game config, IP
 * and device id, a crash handler and a connectivity receiver. Most results go into static fields
 * on Constants, GameConstants and the engines, so other code should read them only after onCreate
 * has run.
 */
package com.valrelin.xxlive.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.valrelin.xxlive.BuildConfig;
import com.valrelin.xxlive.appcontent.DjHttpClientEngine;
import com.valrelin.xxlive.appcontent.HttpClientEngine;
import com.valrelin.xxlive.op.OPHttpClientEngine;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.NetworkChange;
import com.valrelin.xxlive.tools.forceground.AppForegroundMonitor;
import com.valrelin.xxlive.tools.forceground.ApplicationLifecycleObservable;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.MyUncaughtExceptionHandler;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import net.quamevel.CloudShield;
import net.quamevel.base.CloudShieldListener;

public class LiveApplication extends DefaultApplicationLike {

    /**
     * Set in inits(), so getInstance() returns null until onCreate has run.
     */
    private static Application myApplication;

    public LiveApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
        long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
            tinkerResultIntent);
    }

    public static Application getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Bugly app id is read from shared preferences under BG_KEY_A; when that entry is null
        // or empty, the fixed literal id below is used instead.
        String bugly = SharedPrefUtil.Companion.with(getApplication())
                .getStringEntity(Constants.Companion.getBG_KEY_A());
        if (TextUtils.isEmpty(bugly)) {
            bugly = "YOUR_BUGLY_APP_ID";
        }
        //初始化bugly
        Bugly.init(getApplication(), bugly, true);
        // Bugly is initialised before inits(), so crash reporting is already running during the
        // rest of startup.
        inits();
    }

    private void inits() {
        // Assigned first so that code triggered by the later steps can already reach the
        // application through getInstance().
        myApplication = getApplication();

        initLifeCallback();
        if (BuildConfig.IS_DEBUG) {
        }
        // The three HTTP engines keep the context in static fields, so it must be set here before
        // any of them makes a request.
        HttpClientEngine.context = getApplication();
        OPHttpClientEngine.context = getApplication();
        DjHttpClientEngine.context = getApplication();
        Constants.Companion.setConfigBean(AppUtils.onAppConfig(getApplication()));
        GameConstants.Companion.setGameConfigBean(AppUtils.onAppGameConfig(getApplication()));
        // A locally read address is stored at once so CURRENT_IP has a value straight away; the
        // callback below may replace it later.
        Constants.Companion.setCURRENT_IP(com.valrelin.xxlive.utils.AppUtils.getLocalIpAddress(getApplication()));
        // When the callback runs, it overwrites CURRENT_IP only with a non-empty result, so an
        // empty lookup leaves the local address in place.
        CommonUtil.getIp(ip -> {
            if (!TextUtils.isEmpty(ip)) {
                Constants.Companion.setCURRENT_IP(ip);
            }
        });

        // 获取设备号
        Constants.Companion.setDEVICE_ID(AppUtils.getIMEIDeviceId(getApplication()));
        // Replaces the process-wide default handler, so uncaught exceptions on threads without
        // their own handler go to MyUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(getApplication()));
        // The NetworkChange singleton is registered at runtime on the application context for
        // connectivity broadcasts.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplication().registerReceiver(NetworkChange.getInstance(), intentFilter);

        TXLiveBase.getInstance()
                .setLicence(getApplication(), "", "");
    }

    /**
     * Hands the application to the lifecycle observable and adds the foreground monitor as an
     * observer, so the monitor receives the observable's notifications.
     */
    private void initLifeCallback() {
        ApplicationLifecycleObservable.getInstance()
                .initApplication(getApplication());
        ApplicationLifecycleObservable.getInstance()
                .addObserver(AppForegroundMonitor.getInstance());
    }

    /**
     * Runs before onCreate. MultiDex.install must come before any class from a secondary dex file
     * is loaded, and Beta.installTinker then sets up Tinker for this ApplicationLike.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Registers the callbacks on the wrapped host Application, because this ApplicationLike is not
     * itself an Application.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Starts CloudShield with the embedded configuration string and records the result in SPUtils
     * under "port": the reported port on success, 0 on error.
     */
    private void initZCloud() {
        // On a test domain it returns before starting CloudShield, so "port" keeps whatever value
        // was stored earlier.
        if (CommonUtil.isTestDomain()) {//测试环境域名不需要云盾加密
            return;
        }
        String zcloud = "ZjliMjYyYmQ5NGZiYzgyMTI2YmE3ZWYzNWIyMmFhOWN8JOZLT18aiBvYRWzB2GBCc1ZsVGQp0HsAblh+cKT4FOGVRzArtiDg5IysY8zYP0ijf/MCYSyGiuXhhhL2ukHaPoYJo0ifX47Ub9cUVYML82kfxal2LgQ44+NXR7X0sfd5Rkc8QYSwcEmUN+QQ+rq9CDTmpW/XTCsK6YhyRru+6VTJHcMBcqrsGaWBsLD/TvJAWtQvBTaWzQmvEx6yNjuX0S7u9hru/FUd0x5dWDVDWkv0Sv66b5WAJaxslYvh/pEM+d8gqvALABEzeV+zhqq7JKzaon4nvXOmupTzZ4MDtl0rfzZ/C4aSjhQvgyrhBzve29d9EgPCold5k4MHCJ7M6A06eIU4CqyiC9OC6C73bo00mPpN1YnVMv3Z8glWN3dKX1VP0jrOsIBNpK+UwpWw6G9eRbUVLhaSTh710k36DPQN6TQzDDu3CYQCwxdqSQNgUWBjILIVyk5S6eUL1PtZjrUY0kCPQmRAZMfigPqrVB5109BtQFDwbNB69jML6uFT3cOjgcC7ESjAnWdFZ1s4jjsq/MmIOxArC3whCHtvW8Kwk9RxekXwlVby3+Lqs2hh4VXbrcJr+HDIojVL2NQwncrQO5jAtzD2byslYEkWDXrZi4IMR6PyFfM73Z1y0EJQzjH0IqYyFEqK3H6lwR/2jP77fcJhDqUKGDFA2c8C7PWu0j8n3MmIWD8gLuvF8S51PCftwnokOYi/n8Ykhp3LDj5mFwaHcwfYlP8YK87H1qZrknP1q1FqYH9cw/2iXsSeGZtuaw83Ja8GMC0AJ2LlXGaYLGN02QiiPvx0WdvKJv4zMDYlr9Li98ewqdESN5Iayl5au5r5U7qOVEjLnhLHSq/N53FomHF8h2ApIzw154KqK+oXBWtO76ucShNFR5C7F0+0EiY2okaCBu9xH5aGLnMp9OcAiTD65ZGiOaeRUAMQhQUmn5P9vz/+UFu/ZaFoCk4m018w4w/dYYyYnZ+v2sAVTix7FpKtiPgsZD2sWXYs4hmecumbFfcIUhakFzgB3Eq48mAqCWtHy1S8608lR8F/oqjDSUT1z3rfVSBYLDkFqJW+AKi9nUyz9DKRV2UQRUEzfSNXppIJ94N6/dUSfxq1m3QnWHHIAsYtbhL6KRncVCpJm4oaF54exGJOpX01qV832w2Vl/vkwEdLVBW/qs6QQdH+s0kLNIRY3U7fr8ZRW/QFw4WXE4L24zeBjy+FF+RhYMDUm0XuSwpVj2z0qqD5c1/wM/6f8oT7Czix4/AmUDPdVDIFzJ0SPON+WfhuhvnPfMGFRxHqthvT9I+cn8XkOE5FPBCLycZCDz7t22DTXhZCAFAXv7Wya0Y8yuFLyaIK/ITvXerMOAs3jMKRjnUilFSCU8xGTDQMZXwaFY3P5EaWrC2LYKpm8XQXMVnSP/GCgK2uaGU0rrz1INRG1qDIj9CLo5OMqEYafBz5xhd01wwY7Mt8gOXbWBS2NebKWU+HcJ9P9mGe67BXspThuodnyuM2YBKYpqUSrKIwPhkA";
        CloudShield.start(getApplication(), zcloud, new CloudShieldListener() {
            @Override
            public void onError(int code, int port, String e) {
                Log.e("app::", "code===>" + code + "port===>" + port + "errorMsg===>" + e);
                // Overwrites any earlier port with 0, so a port stored by a previous successful
                // start is not kept after an error.
                SPUtils.getInstance().put("port", 0);
            }

            @Override
            public void onSuccess(int port) {
                Log.e("app", "onSuccess port=" + port);
                SPUtils.getInstance().put("port", port);
            }

        });
    }

}

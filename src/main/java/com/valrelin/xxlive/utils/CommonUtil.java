/*
 * Static helpers for an Android live-streaming app: device checks for the navigation bar and
 * battery, network probes, CloudShield proxy URL selection, stored login and token state, text
 * unescaping, password hashing, a banner cache, the clipboard and nickname lookup. Most stored
 * state goes through one SharedPrefUtil bound to the application context when the class loads.
 * Network probes run on new threads and report through callbacks on those threads, not the main
 * thread. getNewEnableBaseUrl resets newEnableBaseUrl and then queues one check per urlList entry
 * on a single worker thread, so the checks run one at a time in list order.
 */
package com.valrelin.xxlive.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.eventbus.ZcloudFailedEvent;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.tools.Constants;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import net.quamevel.CloudShield;
import net.quamevel.base.CloudShieldListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CommonUtil {
    private static final String BASE_URL_6601_NEW = "S1BagqwYebCrG/pMi4ndVcUhXABGx8prz8Z1yGxpiy8=";
    private static final String BASE_URL_6601 = "l2ZMyPjmXQ6bzf3S4gP+9eMHqQKtdUS0ihJh3yCnQiA=";
    private static final String BASE_URL_WAF_1 = "MbholqzanU/J0R1XBkWEoQMmJjQ6yeu6NexvEIRuVno=";
    private static final String BASE_URL_6601_NEW_1 ="qnS2pIo85lMSZjoQz+YeZgrtLQo6+insmoT31IYjSX4=";
    private static final String BASE_URL_6608 = "l2ZMyPjmXQ6bzf3S4gP+9QD4Pn79I957DjfhE1hbcME=";
    private static final String BASE_URL_7601 = "q4n+IJbyyzGszYOCdD8zOesVEIr65I+xTDHL1g1hFzk=";
    public static final String key = "ZjliMjYyYmQ5NGZiYzgyMTI2YmE3ZWYzNWIyMmFhOWN8JOZLT18aiBvYRWzB2GBCc1ZsVGQp0HsAblh+cKT4FOGVRzArtiDg5IysY8zYP0ijf/MCYSyGiuXhhhL2ukHaPoYJo0ifX47Ub9cUVYML82kfxal2LgQ44+NXR7X0sfd5Rkc8QYSwcEmUN+QQ+rq9CDTmpW/XTCsK6YhyRru+6VTJHcMBcqrsGaWBsLD/TvJAWtQvBTaWzQmvEx6yNjuX0S7u9hru/FUd0x5dWDVDWkv0Sv66b5WAJaxslYvh/pEM+d8gqvALABEzeV+zhqq7JKzaon4nvXOmupTzZ4MDtl0rfzZ/C4aSjhQvgyrhBzve29d9EgPCold5k4MHCJ7M6A06eIU4CqyiC9OC6C73bo00mPpN1YnVMv3Z8glWN3dKX1VP0jrOsIBNpK+UwpWw6G9eRbUVLhaSTh710k36DPQN6TQzDDu3CYQCwxdqSQNgUWBjILIVyk5S6eUL1PtZjrUY0kCPQmRAZMfigPqrVB5109BtQFDwbNB69jML6uFT3cOjgcC7ESjAnWdFZ1s4jjsq/MmIOxArC3whCHtvW8Kwk9RxekXwlVby3+Lqs2hh4VXbrcJr+HDIojVL2NQwncrQO5jAtzD2byslYEkWDXrZi4IMR6PyFfM73Z1y0EJQzjH0IqYyFEqK3H6lwR/2jP77fcJhDqUKGDFA2c8C7PWu0j8n3MmIWD8gLuvF8S51PCftwnokOYi/n8Ykhp3LDj5mFwaHcwfYlP8YK87H1qZrknP1q1FqYH9cw/2iXsSeGZtuaw83Ja8GMC0AJ2LlXGaYLGN02QiiPvx0WdvKJv4zMDYlr9Li98ewqdESN5Iayl5au5r5U7qOVEjLnhLHSq/N53FomHF8h2ApIzw154KqK+oXBWtO76ucShNFR5C7F0+0EiY2okaCBu9xH5aGLnMp9OcAiTD65ZGiOaeRUAMQhQUmn5P9vz/+UFu/ZaFoCk4m018w4w/dYYyYnZ+v2sAVTix7FpKtiPgsZD2sWXYs4hmecumbFfcIUhakFzgB3Eq48mAqCWtHy1S8608lR8F/oqjDSUT1z3rfVSBYLDkFqJW+AKi9nUyz9DKRV2UQRUEzfSNXppIJ94N6/dUSfxq1m3QnWHHIAsYtbhL6KRncVCpJm4oaF54exGJOpX01qV832w2Vl/vkwEdLVBW/qs6QQdH+s0kLNIRY3U7fr8ZRW/QFw4WXE4L24zeBjy+FF+RhYMDUm0XuSwpVj2z0qqD5c1/wM/6f8oT7Czix4/AmUDPdVDIFzJ0SPON+WfhuhvnPfMGFRxHqthvT9I+cn8XkOE5FPBCLycZCDz7t22DTXhZCAFAXv7Wya0Y8yuFLyaIK/ITvXerMOAs3jMKRjnUilFSCU8xGTDQMZXwaFY3P5EaWrC2LYKpm8XQXMVnSP/GCgK2uaGU0rrz1INRG1qDIj9CLo5OMqEYafBz5xhd01wwY7Mt8gOXbWBS2NebKWU+HcJ9P9mGe67BXspThuodnyuM2YBKYpqUSrKIwPhkA";
    /**
     * This is created during class initialization, so LiveApplication.getInstance() must already
     * return the application before any member of this class is first used.
     */
    private static SharedPrefUtil sharedPrefUtil = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext());
    /**
     * Raw banner JSON kept only in memory: saveHomeBannerData writes it and each read parses it
     * again, so it is lost when the process ends.
     */
    private static String currentBannerJson;
    /**
     * One worker thread, so queued domain checks run one after another in submission order.
     */
    private static ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    /**
     * volatile so that a value written from another thread is visible to readers;
     * getNewEnableBaseUrl resets it to an empty string before it queues checks.
     */
    public static volatile String newEnableBaseUrl;
    public static int zCloudTimeout =0;

    /**
     * Starts from the framework bool resource config_showNavigationBar, which counts as false if
     * the id is not found. The system property qemu.hw.mainkeys then overrides it: "1" forces
     * false, "0" forces true, and any other value or a reflection failure keeps the resource
     * value.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; passing
            // the Class object as the receiver works because get is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }


    /**
     * Returns true only when the device has a navigation bar, the API level is at least 17 (needed
     * for Settings.Global), and the brand's Global setting reads 0.
     */
    public static boolean isNavigationBarShowing(Context context) {
        String prop = null;

        if (checkDeviceHasNavigationBar(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String brand = Build.BRAND;
            // Each brand is mapped to the Global settings key that brand uses. Any brand not
            // matched falls back to the same key as the first branch.
            if ((brand.equalsIgnoreCase("HUAWEI"))) {
                prop = "navigationbar_is_min";
            } else if (brand.equalsIgnoreCase("XIAOMI")) {
                prop = "force_fsg_nav_bar";
            } else if ((brand.equalsIgnoreCase("VIVO")) || (brand.equalsIgnoreCase("OPPO"))) {
                prop = "navigation_gesture_on";
            } else {
                prop = "navigationbar_is_min";
            }
            int suspendState = Settings.Global.getInt(context.getContentResolver(),
                    prop, 0);

            // A stored 0, or no stored value because of the default, is read as the bar being
            // shown; any nonzero value is read as hidden.
            return suspendState == 0;

        }

        return false;
    }
    /**
     * Returns BatteryManager property id 4 as a decimal string, or an empty string when the
     * battery service is unavailable.
     */
    public static String getIntProperty(){
        BatteryManager batteryManager = (BatteryManager) LiveApplication.getInstance().getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
        if(batteryManager != null){
            return ""+batteryManager.getIntProperty(4);
        } else {
            return "";
        }
    }

    /**
     * Candidate base URLs that getNewEnableBaseUrl iterates on the caller's thread; changing this
     * plain ArrayList during that loop throws ConcurrentModificationException.
     */
    public static ArrayList<String> urlList = new ArrayList<>();

    /**
     * On a new thread, fetches a response over plain HTTP, takes the text from the first '{' to
     * the first '}', and passes its "cip" field to the listener. The method itself returns an
     * empty string at once, so the address arrives only through the listener.
     */
    public static String getIp(final GetIpAddressListener getIpAddressListener) {
        new Thread(() -> {
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL("http://pv.sohu.com/cityjson?ie=utf-8").openConnection();
                // Only a 200 response reaches the listener; any other status or an I/O error ends
                // the thread without a callback.
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    StringBuilder builder = new StringBuilder();
                    String tempStr;
                    try {
                        while ((tempStr = bufferedReader.readLine()) != null) {
                            builder.append(tempStr + "\n");
                        }
                    } finally {
                        inputStream.close();
                    }
                    int start = builder.indexOf("{");
                    int end = builder.indexOf("}");
                    // For example, the body x = {"cip":"a"}; yields {"cip":"a"}. If no '{' comes
                    // before the first '}', jsonString stays null and the listener receives null.
                    String jsonString = (start >= 0 && end > start) ? builder.substring(start, end + 1) : null;
                    String ip = null;
                    if (jsonString != null) {
                        try {
                            //转换json格式数据
                            JSONObject jsonObj = new JSONObject(jsonString);
                            // optString gives an empty string when "cip" is absent; a parse error
                            // leaves ip null.
                            ip = jsonObj.optString("cip");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("ip", "ip====" + ip);
                    if (getIpAddressListener != null) {
                        getIpAddressListener.getIpAddress(ip);
                    }
                }
            }
             catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }).start();
        return "";
    }

    /**
     * Probes the stored ECDN domain on a new thread and reports true only for HTTP 200 from its
     * /common/system/time path. An empty domain, any other status, or any exception reports false,
     * and the callback runs on the worker thread.
     */
    public static void checkECDN(ECDNCheckCallback callback) {
        new Thread(() -> {
            HttpURLConnection urlcon = null;
            try {
                String domain = getECDNDomain();
                if (TextUtils.isEmpty(domain)) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                String url = domain + "/common/system/time";
                URL url1 = new URL(url);
                urlcon = (HttpURLConnection) url1.openConnection();
                urlcon.setUseCaches(false);
                urlcon.setInstanceFollowRedirects(true);
                // With two-second connect and read limits, a dead node is reported as false after
                // roughly four seconds at most.
                urlcon.setConnectTimeout(2000);
                urlcon.setReadTimeout(2000);
                urlcon.connect();
                int code = urlcon.getResponseCode();
                if (code == 200) {
                    Log.e("CheckUrlThread", domain);

                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(false);
                }
            } finally {
                if (urlcon != null) {
                    urlcon.disconnect();
                }
            }
        }).start();
    }

    /**
     * Does nothing while isTestDomain is true. Otherwise it clears newEnableBaseUrl and queues one
     * CheckDomainRunnable per urlList entry, returning before any of them has run.
     */
    public static void getNewEnableBaseUrl() {
        if (isTestDomain()) return;
        newEnableBaseUrl = "";
        for (String baseUrl : urlList) {
            mThreadPool.execute(new CheckDomainRunnable(baseUrl));
        }
    }

    /**
     * The saved value may be empty; checkECDN treats empty as unreachable and otherwise uses it as
     * a URL prefix.
     */
    public static String getECDNDomain() {
        return sharedPrefUtil.getStringEntity(Constants.Companion.getECDN_NODE_DOMAIN());
    }

    /**
     * Receives checkECDN's reachability result on the checking thread.
     */
    public static interface ECDNCheckCallback {
        public void onResult(boolean success);
    }

    /**
     * Called from getIp's worker thread, with null or an empty string when no address was found.
     */
    public interface GetIpAddressListener {
        void getIpAddress(String ipAddress);
    }

    /**
     * True when the first entry of the array resource uuu equals the fixed literal, which is the
     * same text as BASE_URL_6601_NEW_1; an empty array gives false. getNewEnableBaseUrl and
     * getCloudShieldUrl both skip their work when this is true.
     */
    public static boolean isTestDomain() {
        Resources res = LiveApplication.getInstance().getResources();
        String[] domains = res.getStringArray(R.array.uuu);
        if (domains != null && domains.length > 0) {
            return domains[0].equals("qnS2pIo85lMSZjoQz+YeZgrtLQo6+insmoT31IYjSX4=");
        }
        return false;
    }


    /**
     * 启动安全盾，成功时回调本地代理地址，否则回调原地址
     */
    public static void getCloudShieldUrl(String baseUrl, int exitPort, GetCloudShieldUrlCallback getCloudShieldUrlCallback) {
        // The original baseUrl is returned immediately, without starting CloudShield, when the
        // test domain is active, baseUrl is empty, or exitPort is 0.
        if (isTestDomain() || TextUtils.isEmpty(baseUrl) || exitPort == 0) {
            if (getCloudShieldUrlCallback != null) {
                getCloudShieldUrlCallback.getCloudShieldUrlResult(baseUrl);
            }
            return;
        }
        // From here the result arrives asynchronously through the listener, on whatever thread
        // CloudShield uses to call it.
        CloudShield.start(LiveApplication.getInstance().getApplicationContext(), "ZjliMjYyYmQ5NGZiYzgyMTI2YmE3ZWYzNWIyMmFhOWN8JOZLT18aiBvYRWzB2GBCc1ZsVGQp0HsAblh+cKT4FOGVRzArtiDg5IysY8zYP0ijf/MCYSyGiuXhhhL2ukHaPoYJo0ifX47Ub9cUVYML82kfxal2LgQ44+NXR7X0sfd5Rkc8QYSwcEmUN+QQ+rq9CDTmpW/XTCsK6YhyRru+6VTJHcMBcqrsGaWBsLD/TvJAWtQvBTaWzQmvEx6yNjuX0S7u9hru/FUd0x5dWDVDWkv0Sv66b5WAJaxslYvh/pEM+d8gqvALABEzeV+zhqq7JKzaon4nvXOmupTzZ4MDtl0rfzZ/C4aSjhQvgyrhBzve29d9EgPCold5k4MHCJ7M6A06eIU4CqyiC9OC6C73bo00mPpN1YnVMv3Z8glWN3dKX1VP0jrOsIBNpK+UwpWw6G9eRbUVLhaSTh710k36DPQN6TQzDDu3CYQCwxdqSQNgUWBjILIVyk5S6eUL1PtZjrUY0kCPQmRAZMfigPqrVB5109BtQFDwbNB69jML6uFT3cOjgcC7ESjAnWdFZ1s4jjsq/MmIOxArC3whCHtvW8Kwk9RxekXwlVby3+Lqs2hh4VXbrcJr+HDIojVL2NQwncrQO5jAtzD2byslYEkWDXrZi4IMR6PyFfM73Z1y0EJQzjH0IqYyFEqK3H6lwR/2jP77fcJhDqUKGDFA2c8C7PWu0j8n3MmIWD8gLuvF8S51PCftwnokOYi/n8Ykhp3LDj5mFwaHcwfYlP8YK87H1qZrknP1q1FqYH9cw/2iXsSeGZtuaw83Ja8GMC0AJ2LlXGaYLGN02QiiPvx0WdvKJv4zMDYlr9Li98ewqdESN5Iayl5au5r5U7qOVEjLnhLHSq/N53FomHF8h2ApIzw154KqK+oXBWtO76ucShNFR5C7F0+0EiY2okaCBu9xH5aGLnMp9OcAiTD65ZGiOaeRUAMQhQUmn5P9vz/+UFu/ZaFoCk4m018w4w/dYYyYnZ+v2sAVTix7FpKtiPgsZD2sWXYs4hmecumbFfcIUhakFzgB3Eq48mAqCWtHy1S8608lR8F/oqjDSUT1z3rfVSBYLDkFqJW+AKi9nUyz9DKRV2UQRUEzfSNXppIJ94N6/dUSfxq1m3QnWHHIAsYtbhL6KRncVCpJm4oaF54exGJOpX01qV832w2Vl/vkwEdLVBW/qs6QQdH+s0kLNIRY3U7fr8ZRW/QFw4WXE4L24zeBjy+FF+RhYMDUm0XuSwpVj2z0qqD5c1/wM/6f8oT7Czix4/AmUDPdVDIFzJ0SPON+WfhuhvnPfMGFRxHqthvT9I+cn8XkOE5FPBCLycZCDz7t22DTXhZCAFAXv7Wya0Y8yuFLyaIK/ITvXerMOAs3jMKRjnUilFSCU8xGTDQMZXwaFY3P5EaWrC2LYKpm8XQXMVnSP/GCgK2uaGU0rrz1INRG1qDIj9CLo5OMqEYafBz5xhd01wwY7Mt8gOXbWBS2NebKWU+HcJ9P9mGe67BXspThuodnyuM2YBKYpqUSrKIwPhkA", new CloudShieldListener() {
            @Override
            public void onError(int code, int port, String errorMsg) {
                // On an error, the callback receives the unchanged baseUrl.
                Log.e("app::", "code===>" + code + "port===>" + port + "errorMsg===>" + errorMsg);
                if (getCloudShieldUrlCallback != null) {
                    getCloudShieldUrlCallback.getCloudShieldUrlResult(baseUrl);
                }
            }

            @Override
            public void onSuccess(int port) {
                Log.e("app", "onSuccess port=" + port);
                if (getCloudShieldUrlCallback != null) {
                    String url = CloudShield.localAddr("127.0.0.1", exitPort);
                    if (TextUtils.isEmpty(url)) {
                        getCloudShieldUrlCallback.getCloudShieldUrlResult(baseUrl);
                    } else {
                        getCloudShieldUrlCallback.getCloudShieldUrlResult("http://"+url+"/");
                    }
                }
            }
        });
    }

    public static String getCloudShieldUrl(String baseUrl, int port) {
        return baseUrl;
    }

    /**
     * Receives either the local proxy URL or the unchanged base URL.
     */
    public static interface GetCloudShieldUrlCallback {
        public void getCloudShieldUrlResult(String url);
    }

    private static String test(){
        EventBus.getDefault().post(new ZcloudFailedEvent());
        return "http://www.baidu.com";
    }


    /**
     * 判断用户是否登录
     */
    public static boolean isUserLogin() {
        // Logged in means both the user token and the flow token are stored and non-empty. Each
        // lookup builds its own SharedPrefUtil from the application context.
        String token = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext())
                .getStringEntity(Constants.Companion.getUSER_TOKEN());
        String flowToken = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext())
                .getStringEntity(Constants.Companion.getUSER_FLOW_TOKEN());
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(flowToken)) {
            return true;
        }
        return false;
    }

    public static String decode(String value) {
        StringBuffer tmp = new StringBuffer();
        if (value == null) {
            return null;
        }
        int j = value.length();
        for (int i = 0; i < j; i++) {
            if (value.charAt(i) == '\\') {
                // The check i < length - 5 ensures all four hex digits exist. A malformed run
                // appends only the backslash, and the loop continues with the following character.
                if ((i < j - 5) && ((value.charAt(i + 1) == 'u') || (value.charAt(i + 1) == 'U'))) {
                    try {
                        tmp.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                        // Skips the u and the four digits; the loop's own i++ then moves past the
                        // last digit.
                        i += 5;
                    } catch (NumberFormatException ex) {
                        tmp.append(value.charAt(i));
                    }
                } else
                    tmp.append(value.charAt(i));
            } else
                tmp.append(value.charAt(i));
        }
        return tmp.toString();
    }




    /**
     * The password as it is kept on the phone: one-way (PBKDF2 with a random salt), salt and hash
     * in Base64 with ':' between, never the password itself.
     */
    public static String hashPassword(String password) {
        try {
            // Each call draws a new 16-byte salt, so hashing the same password twice gives
            // different strings. To verify a password, split at ':' and rerun PBKDF2 with that
            // salt, 10000 iterations and a 256-bit length.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // A null password throws NullPointerException at toCharArray.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need no handler, but the call can still throw.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes nothing unless both tokens are non-empty. Otherwise it stores the refresh time in
     * whole seconds (123456 ms becomes 123), then both tokens.
     */
    public static void updateJwtToken(String jwtToken, String flowToken) {
        if (!TextUtils.isEmpty(jwtToken)&&!TextUtils.isEmpty(flowToken)){
            sharedPrefUtil.saveEntity(Constants.Companion.getREFRESH_JWT_DATE(), String.valueOf(System.currentTimeMillis() / 1000));
            sharedPrefUtil.saveEntity(Constants.Companion.getJWT_TOKEN(), jwtToken);
            sharedPrefUtil.saveEntity(Constants.Companion.getUSER_FLOW_TOKEN(), flowToken);
        }
    }


    public static void saveHomeBannerData(String typeBannerJson) {
        currentBannerJson = typeBannerJson;
    }

    /**
     * Returns null, not an empty Observable, when nothing is cached or the JSON parses to null, so
     * callers must check for null. Malformed JSON throws from Gson, and the Observable emits one
     * item per subscription without calling onCompleted.
     */
    public static Observable<IndexBannerBean> getTypeBannerDataFromMemory() {
        if (!TextUtils.isEmpty(currentBannerJson)) {
            IndexBannerBean indexBannerBean = new Gson().fromJson(currentBannerJson, IndexBannerBean.class);
            if (indexBannerBean != null)
                return Observable.create(subscriber -> subscriber.onNext(indexBannerBean));
        }
        return null;
    }

    /**
     * Any exception, including a null clipboard service, yields false instead of propagating.
     */
    public static boolean copyStr(String rtmpAddress) {
        try {
            ClipboardManager cmb = (ClipboardManager) LiveApplication.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);    //获取粘贴板服务。
            ClipData clip = ClipData.newPlainText("Label", rtmpAddress);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception ex) {

        }
        return false;
    }


    private static final List<String> FILTER_ROOM_IDS = Arrays.asList("85728221","18162201","20857380","39922330","20311275","25462660","5266537","5221762","91401434","3550694");
    /**
     * Compares whole comma-separated entries of the config's flow_game_url with roomId; entries
     * are not trimmed. For example, with "1,2,3", "2" matches but "22" and " 2" do not. An empty
     * or null roomId counts as a match. The config bean and its value must be non-null, because
     * the log call and split use them first.
     */
    public static boolean isFilterRoom(String roomId) {
        Log.e("isFilterRoom", Constants.Companion.getConfigBean().getFlow_game_url());
        if (!TextUtils.isEmpty(roomId)){
            return Arrays.asList(Constants.Companion.getConfigBean().getFlow_game_url().split(",")).contains(roomId);
        }
        return true;
    }

    /**
     * Copy puts the same content on the clipboard before the dialog closes. The context must be
     * able to host a dialog, such as an Activity.
     */
    public static void showTipsDialog(Context context, String content) {
        new AlertDialog.Builder(context).setMessage(content).setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("点击复制", (dialog, which) -> {
            copyStr(content);
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Tries four sources in order and stops at the first non-empty nickname: the in-memory room
     * user info, the stored user name, the stored login JSON, then the stored detail JSON. If all
     * fail, it returns the last value tried, which may be empty or null.
     */
    public static String getCurrentUserName() {
        RoomUserInfoBean roomUserInfoBean = Constants.Companion.getUserInfoBean();
        String nickName = "";
        if (roomUserInfoBean != null) {
            nickName = roomUserInfoBean.getNickname();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_NAME());
        }
        if (TextUtils.isEmpty(nickName)) {
            String userInfoJson = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_INFO());
            // There is no emptiness check here; Gson returns null for null or empty input, which
            // the test below covers.
            LoginInfoBean jsonClass = new Gson().fromJson(userInfoJson, LoginInfoBean.class);
            if (jsonClass != null) {
                nickName = jsonClass.getNickName();

            }
        }
        if (TextUtils.isEmpty(nickName)) {
            String userDetail = sharedPrefUtil.getStringEntity(Constants.Companion.getUSER_DETAIL_INFO());
            if (!TextUtils.isEmpty(userDetail)) {
                UserInfoBean userInfoBean = new Gson().fromJson(userDetail, UserInfoBean.class);
                if (userInfoBean != null) {
                    nickName = userInfoBean.getNickname();
                }
            }

        }
        return nickName;
    }
}

/*
 * Static helpers with no state of their own beyond SharedPrefUtil entries and system services. The
 * like list is kept as one bracketed string under USER_LIKE, and configs are parsed with Gson from
 * stored JSON. The rest are direct calls into the platform for the clipboard, network, launcher
 * icons, keyboard, images, QR codes, location and the cache folders.
 */
package com.valrelin.xxlive.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.BitmapReturnListener;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.login.bean.AppConfigBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类: likes, clipboard, addresses, cached configs, device info, keyboard, images and cache.
 */
public class AppUtils {

    /** Hands back a bitmap that was made off the caller's path. */
    public interface CacheResult {
        void result(Bitmap bitmap);
    }

    /**
     * The like list is stored as the server's follow id list in its toString form, e.g. "[12, 15]".
     */
    public static boolean onLikeLike(Context context, String userId) {
        String like = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getUSER_LIKE());
        // Strips the brackets and splits at commas, trimming each id, so "[12, 15]" yields 12 and
        // 15; matches are exact string comparisons.
        for (String id : like.replace("[", "").replace("]", "").split(",")) {
            if (id.trim().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public static void onAddLikeLike(Context context, String userId) {
        // Leaves the list alone if the id is already in it, so an id is never stored twice.
        if (onLikeLike(context, userId)) {
            return;
        }
        String like = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getUSER_LIKE())
                .replace("[", "").replace("]", "").trim();
        // Writes back in the same bracketed form: "[12]" plus 15 becomes "[12, 15]".
        SharedPrefUtil.Companion.with(context).saveEntity(Constants.Companion.getUSER_LIKE(),
                "[" + (like.isEmpty() ? userId : like + ", " + userId) + "]");
    }

    public static void onClearLikeLike(Context context, String userId) {
        StringBuilder kept = new StringBuilder();
        String like = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getUSER_LIKE());
        for (String id : like.replace("[", "").replace("]", "").split(",")) {
            // Rebuilds the list without the id and without empty entries; for example, removing 12
            // from "[12, 15]" stores "[15]".
            if (!id.trim().isEmpty() && !id.trim().equals(userId)) {
                kept.append(kept.length() == 0 ? "" : ", ").append(id.trim());
            }
        }
        SharedPrefUtil.Companion.with(context).saveEntity(Constants.Companion.getUSER_LIKE(), "[" + kept + "]");
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the clipboard as plain text under that label, replacing whatever was
        // there.
        cm.setPrimaryClip(ClipData.newPlainText("xxLive", text));
    }

    public static void copyTwo(String text, Context context) {
        copy(text, context);
        android.widget.Toast.makeText(context, "复制成功", android.widget.Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the launcher entry of the chosen icon ("0".."3") and hides the others. */
    public static void onChangeAppLogo(Context context, String position) {
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < 4; i++) {
            // The four components are named after the package plus Logo0 to Logo3. DONT_KILL_APP
            // keeps the running app alive while they are switched.
            pm.setComponentEnabledSetting(new ComponentName(context, context.getPackageName() + ".Logo" + i),
                    String.valueOf(i).equals(position) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /** The main API address in use (with its closing "/"): the one set at runtime, else getDefaultUuu. */
    public static String getUuu(Context context) {
        String current = Constants.Companion.getAPP_CURRENT_BASE_URL();
        // An empty runtime value falls back to the first entry of the uuu resource array.
        return TextUtils.isEmpty(current) ? getDefaultUuu(context) : current;
    }

    public static String getDefaultUuu(Context context) {
        return context.getResources().getStringArray(R.array.uuu)[0];
    }

    public static String getUuidKey(Context context) {
        return SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getUUID_KEY());
    }

    public static int getDrawableId(Context context, String name) {
        // Looks the drawable up by name at runtime; an unknown name gives 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String getBase64ImageStr(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; NO_WRAP keeps the Base64 text on
        // one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** An image sent as Base64 data (the captcha). */
    public static Bitmap getBase64Bitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Gives null when the bytes are not an image BitmapFactory can read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String getCNBankName(String code) {
        if (code == null) {
            return "";
        }
        // Known bank codes map to their Chinese names, and any other code is returned unchanged.
        switch (code) {
            case "ICBC": return "中国工商银行";
            case "ABC": return "中国农业银行";
            case "BOC": return "中国银行";
            case "CCB": return "中国建设银行";
            case "COMM": return "交通银行";
            case "CMB": return "招商银行";
            case "PSBC": return "中国邮政储蓄银行";
            default: return code;
        }
    }

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Below 1 MiB the size is shown in KB, otherwise in MB, with two decimals. For example,
        // 512000 bytes gives 500.00KB and 3145728 gives 3.00MB.
        return size < 1024 * 1024 ? String.format(Locale.US, "%.2fKB", size / 1024.0)
                : String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        long size = 0;
        // The external cache folder may be null, and listFiles gives null for a missing or
        // unreadable folder; both count as 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? folderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A folder's contents are deleted before the folder itself, because
                    // File.delete fails on a folder that still has content. The two cache folders
                    // themselves are kept.
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    /** Draws the view into a bitmap after its next layout pass, and hands it to the listener. */
    public static void getBitmapFromView(Window window, View view, BitmapReturnListener listener) {
        // Posting to the view's queue runs the capture after pending layout, so width and height
        // are set. Each side is at least 1 because createBitmap rejects 0.
        view.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.getBitmapReturnListener(bitmap, view);
        });
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static AppConfigBean onAppConfig(Context context) {
        String json = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getCONFIG_DATA());
        // No stored JSON, or JSON that Gson turns into null, gives a default bean, so callers
        // never get null.
        AppConfigBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AppConfigBean.class);
        return bean == null ? new AppConfigBean() : bean;
    }

    public static GameConfigBean onAppGameConfig(Context context) {
        String json = SharedPrefUtil.Companion.with(context).getStringEntity(GameConstants.Companion.getGAME_CONFIG_DATA());
        GameConfigBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameConfigBean.class);
        return bean == null ? new GameConfigBean() : bean;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEIDeviceId(Context context) {
        // Falls back to Build.SERIAL when the Android ID is empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }

    public static String getLocalIpAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in interface order. No match, or any
            // exception such as a null interface list, gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface: no address
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Checks every enabled provider's last fix and keeps the one with the smallest
            // accuracy radius. With no permission or no fix, the result is null.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getAccuracy() < best.getAccuracy())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no location
        }
        return best;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideAllKeyboard(EditText editText, Context context) {
        editText.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // showSoftInput acts on the focused view, so the field is made focusable and focused
        // first.
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Bitmap createQRImage(String content, int width, int height) {
        try {
            // The matrix is encoded at the requested size, so it maps one module cell per pixel in
            // row-major order. For example, with width 200 the cell (3, 2) lands at index 403. Any
            // encoding error gives null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** A Unix time in seconds (as text) in the given pattern. */
    public static String formatLongDate(String time, String pattern) {
        try {
            // Seconds are multiplied by 1000 because Date takes milliseconds; text that isn't a
            // number gives "".
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The pull address on the app's ECDN node (ecdn_node_domain): the stream path stays, the host
     * is the node's.
     */
    public static String onChangePlayAddress(String pullUrl) {
        String host = CommonUtil.getECDNDomain();
        // Without a node host, a pull address or a "://" in it, the address is returned unchanged.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(pullUrl) || !pullUrl.contains("://")) {
            return pullUrl;
        }
        // Keeps everything from the first slash after the original host, for example the path
        // /live/abc. It is appended to the node host with that host's trailing slashes removed, so
        // no double slash appears at the join.
        String path = pullUrl.substring(pullUrl.indexOf('/', pullUrl.indexOf("://") + 3));
        return host.replaceAll("/+$", "") + path;
    }
}

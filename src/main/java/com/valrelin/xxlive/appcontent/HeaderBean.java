/*
 * Bundle of app version, timestamp, app info, key and IV strings that are set only through the
 * constructor. Each getter returns an empty string for a null or empty field, so callers never
 * receive null.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

public class HeaderBean {

    private String appVersion;
    private String timestamp;
    private String appInfo;
    private String appKey;
    private String appIv;

    /**
     * Values are stored exactly as passed, and the null and empty checks happen only when they are
     * read.
     */
    public HeaderBean(String appVersion, String timestamp, String appInfo, String appKey, String appIv) {
        this.appVersion = appVersion;
        this.timestamp = timestamp;
        this.appInfo = appInfo;
        this.appKey = appKey;
        this.appIv = appIv;
    }

    public String getAppVersion() {
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public String getTimestamp() {
        return TextUtils.isEmpty(timestamp) ? "" : timestamp;
    }

    public String getAppInfo() {
        return TextUtils.isEmpty(appInfo) ? "" : appInfo;
    }

    public String getAppKey() {
        return TextUtils.isEmpty(appKey) ? "" : appKey;
    }

    public String getAppIv() {
        return TextUtils.isEmpty(appIv) ? "" : appIv;
    }
}

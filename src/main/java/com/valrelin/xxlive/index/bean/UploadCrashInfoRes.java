/*
 * Immutable carrier of a user id, platform and error log text, set once through the constructor.
 * There are no setters, and each getter reads a null argument back as "".
 */
package com.valrelin.xxlive.index.bean;

public class UploadCrashInfoRes {
   private String userId,   platform,  errorLogContent;

    public UploadCrashInfoRes(String userId, String platform, String errorLogContent) {
        this.userId = userId;
        this.platform = platform;
        this.errorLogContent = errorLogContent;
    }

    public String getErrorLogContent() {
        return errorLogContent==null||errorLogContent.length()==0?"":errorLogContent;
    }

    public String getPlatform() {
        return platform==null||platform.length()==0?"":platform;
    }

    public String getUserId() {
        return userId==null||userId.length()==0?"":userId;
    }
}

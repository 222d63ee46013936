/*
 * Holds a crash report record as six text fields, including two timestamps that are never parsed.
 * Every getter reads a null field as "", and setters store values unchanged, so a record missing
 * any field still reads as empty strings.
 */
package com.valrelin.xxlive.index.bean;

public class UploadCrashInfoBean {
    private String createdAt,errorText,id,platform,updatedAt,userId;

    public String getCreatedAt() {
        return createdAt==null||createdAt.length()==0?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getErrorText() {
        // Returned as stored, with no trimming or length limit applied here.
        return errorText==null||errorText.length()==0?"":errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getId() {
        return id==null||id.length()==0?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform==null||platform.length()==0?"":platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUpdatedAt() {
        return updatedAt==null||updatedAt.length()==0?"":updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId==null||userId.length()==0?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

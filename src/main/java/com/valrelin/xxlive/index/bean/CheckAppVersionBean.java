/*
 * Holds seven string values about an app version check, each written by a setter and read by a
 * getter. Every getter turns a null or zero-length value into "", so readers never see null and
 * cannot tell an unset field from one set to "".
 */
package com.valrelin.xxlive.index.bean;

public class CheckAppVersionBean {
    private String packageDownloadUrl;

    private String code;
    private String downloadUrl;
    private String id;
    private String isForceUpdate;
    private String msg;
    private String version;


    /**
     * Returns the stored value only when it is non-null and non-empty; for example, after
     * setPackageDownloadUrl(null) or setPackageDownloadUrl("") this returns "". Every getter below
     * repeats the same check.
     */
    public String getPackageDownloadUrl() {
        if(packageDownloadUrl!=null&&packageDownloadUrl.length()!=0){
            return packageDownloadUrl;
        }
        return "";
    }

    /**
     * Stores the argument unchanged, null included; the fallback to "" happens only on read.
     */
    public void setPackageDownloadUrl(String packageDownloadUrl) {
        this.packageDownloadUrl = packageDownloadUrl;
    }

    public String getCode() {
        if(code!=null&&code.length()!=0){
            return code;
        }
        return "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDownloadUrl() {
        if(downloadUrl!=null&&downloadUrl.length()!=0){
            return downloadUrl;
        }
        return "";
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getId() {
        if(id!=null&&id.length()!=0){
            return id;
        }
        return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isForceUpdate is a String, not a boolean, so callers must compare its text; an unset value
     * reads as "", which matches no non-empty flag text.
     */
    public String getIsForceUpdate() {
        if(isForceUpdate!=null&&isForceUpdate.length()!=0){
            return isForceUpdate;
        }
        return "";
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getMsg() {
        if(msg!=null&&msg.length()!=0){
            return msg;
        }
        return "";
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVersion() {
        if(version!=null&&version.length()!=0){
            return version;
        }
        return "";
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

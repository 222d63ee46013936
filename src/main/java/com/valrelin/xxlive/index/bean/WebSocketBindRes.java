/*
 * Bundles nine String values for a bind message, all fixed by the constructor. The class has no
 * setters, so changing any value means building a new instance. Each getter returns "" in place of
 * null or an empty string, so anything reading through the getters sees "" rather than null.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 绑定信息，在服务返回正确之后再与服务器进行通信
 */
public class WebSocketBindRes {
    private String device_id;
    private String issued;
    private String lob;
    private String _method_;
    private String plat;
    private String rid;
    private String jwt_token;
    private String user_id;
    private String ver;

    /**
     * All nine parameters are Strings bound by position, so swapping two arguments, say user_id
     * and device_id, still compiles and silently stores each value in the other's field.
     */
    public WebSocketBindRes(String device_id, String issued, String lob, String _method_, String plat, String rid, String jwt_token, String user_id, String ver) {
        this.device_id = device_id;
        this.issued = issued;
        this.lob = lob;
        this._method_ = _method_;
        this.plat = plat;
        this.rid = rid;
        this.jwt_token = jwt_token;
        this.user_id = user_id;
        this.ver = ver;
    }

    public String getDevice_id() {
        return device_id == null || device_id.length() == 0 ? "" : device_id;
    }

    public String getIssued() {
        return issued == null || issued.length() == 0 ? "" : issued;
    }

    public String getLob() {
        return lob == null || lob.length() == 0 ? "" : lob;
    }

    public String get_method_() {
        return _method_ == null || _method_.length() == 0 ? "" : _method_;
    }

    public String getPlat() {
        return plat == null || plat.length() == 0 ? "" : plat;
    }

    public String getRid() {
        return rid == null || rid.length() == 0 ? "" : rid;
    }

    public String getJwt_token() {
        return jwt_token == null || jwt_token.length() == 0 ? "" : jwt_token;
    }

    public String getUser_id() {
        return user_id == null || user_id.length() == 0 ? "" : user_id;
    }

    public String getVer() {
        return ver == null || ver.length() == 0 ? "" : ver;
    }
}

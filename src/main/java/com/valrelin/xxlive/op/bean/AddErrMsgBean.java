package com.valrelin.xxlive.op.bean;

/**
 * 前端错误提示Bean: the raw answer of a failed call and the path it came from.
 */
public class AddErrMsgBean {

    private String errMsg;
    private String url;

    public AddErrMsgBean(String errMsg, String url) {
        this.errMsg = errMsg;
        this.url = url;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUrl() {
        return url;
    }
}

package com.valrelin.xxlive.eventbus;

/**
 * 首页列表请求失败: the request's headers and url and the answer (or the error text).
 */
public class HomeDataRequestFailedEvent {
    private String headers;
    private String url;
    private String response;

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

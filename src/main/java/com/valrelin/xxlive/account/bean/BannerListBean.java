package com.valrelin.xxlive.account.bean;

/**
 * Pairs an image address with a target address for one banner; each getter gives "" instead of
 * null, so an unset field reads as empty text.
 */
public class BannerListBean {
    private String img_url;
    private String target_url;

    public String getImg_url() {
        return null == img_url || img_url.length() == 0 ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTarget_url() {
        return null == target_url || target_url.length() == 0 ? "" : target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}

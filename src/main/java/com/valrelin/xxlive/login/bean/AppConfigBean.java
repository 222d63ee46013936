/*
 * Holds the application configuration that Gson fills from JSON. Most fields are read from a key
 * that differs from the field name, given by its @SerializedName annotation. Each value is then
 * read through a getter. Most getters never return null: they return an empty string, or 0.0 for
 * the rate. The getter for flow_game_url returns a built-in list instead. The last four getters
 * return the stored value unchanged. Setters store whatever they are given, null included, and do
 * no checks.
 */
package com.valrelin.xxlive.login.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppConfigBean {
    private String bg_key_a;
    /**
     * The rate is a boxed Double, so it stays null when the key is missing. getChips_to_coin_rate
     * turns that null into 0.0.
     */
    private Double chips_to_coin_rate;
    /**
     * Gson reads this field from the key complaint_url_200, not from the field name. The other
     * annotated fields work the same way. Renaming the Java field leaves parsing unchanged, but
     * editing the annotation string changes which key is read.
     */
    @SerializedName("complaint_url_200")
    private String complaint_url;
    @SerializedName("customer_url_200")
    private String customer_url;
    @SerializedName("download_home_url_200")
    private String download_home_url;
    @SerializedName("download_url_200")
    private String download_url;
    @SerializedName("exchange_200")
    private String exchange;
    private String flow_address_replace;
    private String flow_address_url;
    private String flow_game_url;
    private String flow_platform_url;
    @SerializedName("grade_url_200")
    private String grade_url;
    private String home_pop_ups;
    private String jyb_pay_url;
    /**
     * The duration is kept as text. Any number has to be parsed by whoever calls
     * getOpen_screen_ad_duration.
     */
    private String open_screen_ad_duration;
    @SerializedName("promote_txt_200")
    private String promote_txt;
    @SerializedName("promotion_txt_200")
    private String promotion_txt;
    @SerializedName("proxy_url_200")
    private String proxy_url;
    private String recharge_notify_url;
    @SerializedName("shareholder_200")
    private String shareholder;
    @SerializedName("shareholder_details_200")
    private String shareholder_details;
    private String shareholder_switch;
    private String signIn_url;
    private String static_image_domain;
    private String static_url;
    /**
     * The field name starts with a capital letter and maps to the key Telegram_200. Its setter
     * takes a lowercase parameter and assigns it through this.
     */
    @SerializedName("Telegram_200")
    private String Telegram;
    @SerializedName("advertise_imgurl_200")
    private String advertise_imgurl;
    private String web;
    private String widget_url;
    private String ws_url;


    /**
     * Unboxing a null Double would throw, so an absent rate is reported as 0.0. For example, JSON
     * without chips_to_coin_rate gives 0.0, while a value of 2.5 is returned as 2.5.
     */
    public Double getChips_to_coin_rate() {
        return this.chips_to_coin_rate == null ? 0.0 : this.chips_to_coin_rate;
    }

    public void setChips_to_coin_rate(Double chips_to_coin_rate) {
        this.chips_to_coin_rate = chips_to_coin_rate;
    }

    /**
     * Like most of the String getters below, this returns "" when the field is null. A value that
     * is already empty is also returned as "", so callers can call string methods on the result
     * without a null check.
     */
    public String getShareholder_details() {
        return  this.shareholder_details == null || this.shareholder_details.length() == 0 ? "" : this.shareholder_details;
    }

    public void setShareholder_details(String shareholder_details) {
        this.shareholder_details = shareholder_details;
    }

    public String getShareholder_switch() {
        return  this.shareholder_switch == null || this.shareholder_switch.length() == 0 ? "" : this.shareholder_switch;
    }

    public void setShareholder_switch(String shareholder_switch) {
        this.shareholder_switch = shareholder_switch;
    }

    public String getShareholder() {
        return this.shareholder == null || this.shareholder.length() == 0 ? "" : this.shareholder;
    }

    public void setShareholder(String shareholder) {
        this.shareholder = shareholder;
    }

    public String getFlow_address_replace() {
        return this.flow_address_replace == null || this.flow_address_replace.length() == 0 ? "" : this.flow_address_replace;
    }

    public void setFlow_address_replace(String flow_address_replace) {
        this.flow_address_replace = flow_address_replace;
    }

    public String getAdvertise_imgurl() {
        return this.advertise_imgurl == null || this.advertise_imgurl.length() == 0 ? "" : this.advertise_imgurl;
    }

    public void setAdvertise_imgurl(String advertise_imgurl) {
        this.advertise_imgurl = advertise_imgurl;
    }

    public String getFlow_platform_url() {
        return this.flow_platform_url == null || this.flow_platform_url.length() == 0 ? "" : this.flow_platform_url;
    }

    public void setFlow_platform_url(String flow_platform_url) {
        this.flow_platform_url = flow_platform_url;
    }

    /**
     * Reads the capitalised Telegram field. A null or empty value becomes "", the same as the
     * other normalising getters.
     */
    public String getTelegram() {
        return this.Telegram == null || this.Telegram.length() == 0 ? "" : this.Telegram;
    }

    public void setTelegram(String telegram) {
        this.Telegram = telegram;
    }

    public String getPromotion_txt() {
        return this.promotion_txt == null || this.promotion_txt.length() == 0 ? "" : this.promotion_txt;
    }

    public void setPromotion_txt(String promotion_txt) {
        this.promotion_txt = promotion_txt;
    }

    public String getExchange() {
        return this.exchange == null || this.exchange.length() == 0 ? "" : this.exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }


    public String getFlow_address_url() {
        return this.flow_address_url == null || this.flow_address_url.length() == 0 ? "" : this.flow_address_url;
    }

    public void setFlow_address_url(String flow_address_url) {
        this.flow_address_url = flow_address_url;
    }

    public String getDownload_home_url() {
        return this.download_home_url == null || this.download_home_url.length() == 0 ? "" : this.download_home_url;
    }

    public void setDownload_home_url(String download_home_url) {
        this.download_home_url = download_home_url;
    }

    public String getDownload_url() {
        return this.download_url == null || this.download_url.length() == 0 ? "" : this.download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getWidget_url() {
        return this.widget_url == null || this.widget_url.length() == 0 ? "" : this.widget_url;
    }

    public void setWidget_url(String widget_url) {
        this.widget_url = widget_url;
    }

    public String getWs_url() {
        return this.ws_url == null || this.ws_url.length() == 0 ? "" : this.ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }

    public String getWeb() {
        return this.web == null || this.web.length() == 0 ? "" : this.web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    /**
     * Unlike the other getters, a null or empty value here does not give "". Through
     * TextUtils.isEmpty it falls back to a fixed comma-separated string of ten numeric entries.
     * Any non-empty value from the JSON is returned as it is.
     */
    public String getFlow_game_url() {
        return TextUtils.isEmpty(this.flow_game_url) ? "85728221,18162201,20857380,39922330,20311275,25462660,5266537,5221762,91401434,3550694" : this.flow_game_url;
    }

    public void setFlow_game_url(String flow_game_url) {
        this.flow_game_url = flow_game_url;
    }

    public String getGrade_url() {
        return this.grade_url == null || this.grade_url.length() == 0 ? "" : this.grade_url;
    }

    public void setGrade_url(String grade_url) {
        this.grade_url = grade_url;
    }

    public String getHome_pop_ups() {
        return this.home_pop_ups == null || this.home_pop_ups.length() == 0 ? "" : this.home_pop_ups;
    }

    public void setHome_pop_ups(String home_pop_ups) {
        this.home_pop_ups = home_pop_ups;
    }

    public String getPromote_txt() {
        return this.promote_txt == null || this.promote_txt.length() == 0 ? "" : this.promote_txt;
    }

    public void setPromote_txt(String promote_txt) {
        this.promote_txt = promote_txt;
    }

    public String getRecharge_notify_url() {
        return this.recharge_notify_url == null || this.recharge_notify_url.length() == 0 ? "" : this.recharge_notify_url;
    }

    public void setRecharge_notify_url(String recharge_notify_url) {
        this.recharge_notify_url = recharge_notify_url;
    }

    public String getCustomer_url() {
        return this.customer_url == null || this.customer_url.length() == 0 ? "" : this.customer_url;
    }

    public void setCustomer_url(String customer_url) {
        this.customer_url = customer_url;
    }

    public String getComplaint_url() {
        return this.complaint_url == null || this.complaint_url.length() == 0 ? "" : this.complaint_url;
    }

    public void setComplaint_url(String complaint_url) {
        this.complaint_url = complaint_url;
    }

    public String getSignIn_url() {
        return this.signIn_url == null || this.signIn_url.length() == 0 ? "" : this.signIn_url;
    }

    public void setSignIn_url(String signIn_url) {
        this.signIn_url = signIn_url;
    }

    public String getProxy_url() {
        return this.proxy_url == null || this.proxy_url.length() == 0 ? "" : this.proxy_url;
    }

    public void setProxy_url(String proxy_url) {
        this.proxy_url = proxy_url;
    }

    public String getStatic_url() {
        return this.static_url == null || this.static_url.length() == 0 ? "" : this.static_url;
    }

    public void setStatic_url(String static_url) {
        this.static_url = static_url;
    }

    /**
     * This getter and the three after it return the raw field. The result is null when the key was
     * absent from the JSON, so callers must check for null themselves.
     */
    public String getStatic_image_domain() {
        return static_image_domain;
    }

    public void setStatic_image_domain(String static_image_domain) {
        this.static_image_domain = static_image_domain;
    }

    public String getBg_key_a() {
        return bg_key_a;
    }

    public void setBg_key_a(String bg_key_a) {
        this.bg_key_a = bg_key_a;
    }

    public String getJyb_pay_url() {
        return jyb_pay_url;
    }

    public void setJyb_pay_url(String jyb_pay_url) {
        this.jyb_pay_url = jyb_pay_url;
    }

    /**
     * Returns the duration text exactly as parsed, possibly null. No numeric default is applied
     * here.
     */
    public String getOpen_screen_ad_duration() {
        return open_screen_ad_duration;
    }

    public void setOpen_screen_ad_duration(String open_screen_ad_duration) {
        this.open_screen_ad_duration = open_screen_ad_duration;
    }
}

/*
 * Mutable holder for five string settings, each read and written through a plain getter and setter
 * pair whose names keep the fields' underscore spelling. Nothing is validated or defaulted, so a
 * value that was never set reads back as null, and callers must check for it before use.
 */
package com.valrelin.xxlive.op.bean;

public class CommonConfigBean {

    /**
     * Every field starts null and stays so until its setter runs; setters store null and empty
     * strings exactly as given.
     */
    private String bp_domain_url;
    private String widget_url_200;
    private String app_request_channel;
    private String anchor_ws_domain;
    private String ecdn_node_domain;

    public String getBp_domain_url() {
        return bp_domain_url;
    }

    public void setBp_domain_url( String bp_domain_url ) {
        this.bp_domain_url = bp_domain_url;
    }

    public String getWidget_url_200() {
        return widget_url_200;
    }

    public void setWidget_url_200( String widget_url_200 ) {
        this.widget_url_200 = widget_url_200;
    }

    public String getApp_request_channel() {
        return app_request_channel;
    }

    public void setApp_request_channel( String app_request_channel ) {
        this.app_request_channel = app_request_channel;
    }

    public String getAnchor_ws_domain() {
        return anchor_ws_domain;
    }

    public void setAnchor_ws_domain( String anchor_ws_domain ) {
        this.anchor_ws_domain = anchor_ws_domain;
    }

    public String getEcdn_node_domain() {
        return ecdn_node_domain;
    }

    public void setEcdn_node_domain( String ecdn_node_domain ) {
        this.ecdn_node_domain = ecdn_node_domain;
    }
}

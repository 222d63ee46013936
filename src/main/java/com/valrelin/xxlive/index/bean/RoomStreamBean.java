/*
 * Holds two stream addresses, one under replace_url and one under pull_url, as Serializable
 * Strings. Each getter returns "" in place of null, so callers see a blank address rather than
 * null.
 */
package com.valrelin.xxlive.index.bean;

import java.io.Serializable;

public class RoomStreamBean implements Serializable {
    //      "replace_url" : "",
    private String replace_url;
    //      "pull_url" : ""
    private String pull_url;

    public String getReplace_url() {
        if(replace_url==null || replace_url.length()==0){
            return "";
        }
        return replace_url;
    }

    public void setReplace_url(String replace_url) {
        this.replace_url = replace_url;
    }

    public String getPull_url() {
        if(pull_url ==null || pull_url.length()==0){
            return "";
        }
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }
}

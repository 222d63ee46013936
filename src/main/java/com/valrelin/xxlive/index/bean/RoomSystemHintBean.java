/*
 * Holds a system message with three text fields, plid, action and content, each set separately and
 * read back with null turned into an empty string.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 系统发送的自己的消息
 */
public class RoomSystemHintBean {
    //      "plid" : "",
    private String plid;
    //              "action" : "",
    private String action;
    //      "content" : ""
    private String content;

    public String getPlid() {
        if (plid == null || plid.length() == 0) {
            return "";
        }
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getAction() {
        if (action == null || action.length() == 0) {
            return "";
        }
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Content is returned as stored, with no trimming or length limit; a blank result means it was
     * never set, or was set to null or "".
     */
    public String getContent() {
        if (content == null || content.length() == 0) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

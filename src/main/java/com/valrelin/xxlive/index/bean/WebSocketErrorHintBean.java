/*
 * Holds a hint's type and content strings, set through setters. Each getter returns "" when its
 * value is null or empty, so an unset type reads as blank.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 非系统提示类的错误提示
 */
public class WebSocketErrorHintBean {
    private String type;
    private String content;

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content == null || content.length() == 0 ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

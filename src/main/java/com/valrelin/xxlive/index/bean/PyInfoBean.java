/*
 * Holds one content string; getContent returns "" when it is null or empty, and setContent stores
 * its argument as given.
 */
package com.valrelin.xxlive.index.bean;

public class PyInfoBean {
    public String getContent() {
        if(content!=null&&content.length()!=0){
            return content;
        }
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
}

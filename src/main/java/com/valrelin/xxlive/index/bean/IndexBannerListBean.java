/*
 * Describes one banner entry with seven string values and is the element type of the list held by
 * IndexBannerBean. Each getter returns "" when its field is null or empty, and each setter stores
 * its argument as given.
 */
package com.valrelin.xxlive.index.bean;

public class IndexBannerListBean {
    private String targetUrl;
    private String content;
    private String id;
    private String imgUrl;
    /**
     * isEnable and sortOrder are strings, so comparing sortOrder values without parsing them
     * orders them as text; for example, "10" comes before "9".
     */
    private String isEnable;
    private String sortOrder;
    private String type;

    public String getTargetUrl() {
        if(targetUrl!=null&&targetUrl.length()!=0){
            return targetUrl;
        }
        return "";
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * This content is a String, unlike the list field of the same name in IndexBannerBean.
     */
    public String getContent() {
        if(content!=null&&content.length()!=0){
            return content;
        }
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        if(id!=null&&id.length()!=0){
            return id;
        }
        return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        if(imgUrl!=null&&imgUrl.length()!=0){
            return imgUrl;
        }
        return "";
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsEnable() {
        if(isEnable!=null&&isEnable.length()!=0){
            return isEnable;
        }
        return "";
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getSortOrder() {
        if(sortOrder!=null&&sortOrder.length()!=0){
            return sortOrder;
        }
        return "";
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getType() {
        if(type!=null&&type.length()!=0){
            return type;
        }
        return "";
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one ad record as mapped fields, with its ad text entries kept in a list of
 * ADListContentBean. Every String getter turns a null field into "", so callers never receive null
 * from it, and the list getter does the same with a fresh empty list. Setters store the value as
 * given, with no checks.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class ADListBean {

    /**
     * id : 发布记录id
     * adtype : 广告码
     * scene : 广告场景
     * row_no : 行数
     * pic_path : 图片地址
     * target_url : 跳转地址
     * show_time : 显示时长
     * allow_skip : 是否可跳过
     * cd_lob_1 : 频道标识
     * cd_lob_2 : 次级频道标识
     * content : 内容
     */

    private String id;
    private String adtype;
    private String scene;
    private String row_no;
    private String pic_path;
    private String target_url;
    /**
     * show_time and allow_skip are kept as text, so a caller that reads them as numbers or flags
     * has to handle the "" returned when unset, since Integer.parseInt("") throws
     * NumberFormatException.
     */
    private String show_time;
    private String allow_skip;
    private String cd_lob_1;
    private String cd_lob_2;
    private ArrayList<ADListContentBean> content;

    public String getId() {
        // The length check changes nothing beyond the null check, since an empty id would come
        // back as "" either way; only null is actually replaced.
        return null == id || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdtype() {
        return null == adtype || adtype.length() == 0 ? "" : adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getScene() {
        return null == scene || scene.length() == 0 ? "" : scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getRow_no() {
        return null == row_no || row_no.length() == 0 ? "" : row_no;
    }

    public void setRow_no(String row_no) {
        this.row_no = row_no;
    }

    public String getPic_path() {
        return null == pic_path || pic_path.length() == 0 ? "" : pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getTarget_url() {
        return null == target_url || target_url.length() == 0 ? "" : target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getShow_time() {
        return null == show_time || show_time.length() == 0 ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getAllow_skip() {
        return null == allow_skip || allow_skip.length() == 0 ? "" : allow_skip;
    }

    public void setAllow_skip(String allow_skip) {
        this.allow_skip = allow_skip;
    }

    public String getCd_lob_1() {
        return null == cd_lob_1 || cd_lob_1.length() == 0 ? "" : cd_lob_1;
    }

    public void setCd_lob_1(String cd_lob_1) {
        this.cd_lob_1 = cd_lob_1;
    }

    public String getCd_lob_2() {
        return null == cd_lob_2 || cd_lob_2.length() == 0 ? "" : cd_lob_2;
    }

    public void setCd_lob_2(String cd_lob_2) {
        this.cd_lob_2 = cd_lob_2;
    }

    public ArrayList<ADListContentBean> getContent() {
        // When content is null, a new empty list is built on each call and not kept in the field,
        // so items added to it are lost; setContent is the way to attach a list.
        return null == content ? new ArrayList<ADListContentBean>() : content;
    }

    public void setContent(ArrayList<ADListContentBean> content) {
        this.content = content;
    }
}

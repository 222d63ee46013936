/*
 * Holds one content entry inside an ad record, with all fields as Strings. Each getter maps a null
 * field to "", so callers can compare or display values without null checks, and setters store
 * whatever they are given.
 */
package com.valrelin.xxlive.account.bean;

public class ADListContentBean {

    /**
     * id : 发布内容id
     * scene : 广告场景
     * adtype : 广告码
     * content : 内容
     * text_color : 文字颜色
     * target_url : 跳转地址
     * row_no : 行数
     * row_position : 文字位置
     * cd_lob_1 : 频道标识
     * cd_lob_2 : 次级频道标识
     */

    private String id;
    private String scene;
    private String adtype;
    /**
     * content is a plain String here, while ADListBean has a list under the same name, so the same
     * key has a different type at the two levels.
     */
    private String content;
    /**
     * text_color is stored and returned as text; turning it into a color value, and handling the
     * "" returned when unset, is left to whoever reads it.
     */
    private String text_color;
    private String target_url;
    private String row_no;
    private String row_position;
    private String cd_lob_1;
    private String cd_lob_2;

    public String getId() {
        return null == id || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScene() {
        return null == scene || scene.length() == 0 ? "" : scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAdtype() {
        return null == adtype || adtype.length() == 0 ? "" : adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getContent() {
        return null == content || content.length() == 0 ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText_color() {
        return null == text_color || text_color.length() == 0 ? "" : text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getTarget_url() {
        return null == target_url || target_url.length() == 0 ? "" : target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getRow_no() {
        return null == row_no || row_no.length() == 0 ? "" : row_no;
    }

    public void setRow_no(String row_no) {
        this.row_no = row_no;
    }

    public String getRow_position() {
        // row_position, like row_no, is returned exactly as given, so any layout or ordering rule
        // built on it must parse it and cope with "".
        return null == row_position || row_position.length() == 0 ? "" : row_position;
    }

    public void setRow_position(String row_position) {
        this.row_position = row_position;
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
}

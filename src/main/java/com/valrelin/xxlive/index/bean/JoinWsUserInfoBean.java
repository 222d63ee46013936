/*
 * Holds six string values: title, user_id, user_nickname, type, scene and amount. Each getter
 * replaces null or an empty string with "", and each setter stores its argument unchanged.
 */
package com.valrelin.xxlive.index.bean;

public class JoinWsUserInfoBean {
    private String title;
    private String user_id;
    private String user_nickname;
    private String type;
    private String scene;
    /**
     * amount is text, so parse it only after checking for the "" returned when it is unset or
     * empty.
     */
    private String amount;

    public String getType() {
        if(type!=null&&type.length()!=0){
            return type;
        }
        return "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        if(title!=null&&title.length()!=0){
            return title;
        }
        return "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor names keep the field's underscores, as in getUser_id; any code or mapping that
     * uses these names must change along with them.
     */
    public String getUser_id() {
        if(user_id!=null&&user_id.length()!=0){
            return user_id;
        }
        return "";
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        if(user_nickname!=null&&user_nickname.length()!=0){
            return user_nickname;
        }
        return "";
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getScene() {
        if(scene!=null&&scene.length()!=0){
            return scene;
        }
        return "";
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAmount() {
        if(amount!=null&&amount.length()!=0){
            return amount;
        }
        return "";
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

/*
 * Holds seven string values: a type, a room_id, a title, and an id and a name for each of a from
 * side and a to side. Every getter maps null or an empty string to "", so callers can concatenate
 * or compare these values without null checks.
 */
package com.valrelin.xxlive.index.bean;

public class PyNewsBean {

    private String type;
    private String room_id;
    private String title;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String toUserName;

    /**
     * Because an unset value reads as "", a comparison such as "x".equals(getType()) returns false
     * rather than throwing.
     */
    public String getType() {
        if(type!=null&&type.length()!=0){
            return type;
        }
        return "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        if(room_id!=null&&room_id.length()!=0){
            return room_id;
        }
        return "";
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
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
     * The from and to pairs are independent fields, and nothing here checks that an id and its
     * name belong together.
     */
    public String getFromUserId() {
        if(fromUserId!=null&&fromUserId.length()!=0){
            return fromUserId;
        }
        return "";
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        if(fromUserName!=null&&fromUserName.length()!=0){
            return fromUserName;
        }
        return "";
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        if(toUserId!=null&&toUserId.length()!=0){
            return toUserId;
        }
        return "";
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        if(toUserName!=null&&toUserName.length()!=0){
            return toUserName;
        }
        return "";
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}

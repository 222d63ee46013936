/*
 * Holds an incoming room chat message and turns it into a RoomUserMsgBean through convert(). The
 * text fields are kept as strings and the two level values as ints, which convert() turns into
 * strings. convert() builds a new object from the current field values each time it is called. It
 * never changes this bean.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.RoomUserMsgBean;

public class ReceiveMsgBean {

    private String method;
    private String roomId;
    private String roomManage;
    private String userId;
    private String from_user_id;
    private String from_client_name;
    private String content;
    private int levelid;
    private int show_level;

    /**
     * Each call returns a new RoomUserMsgBean built from the current field values; method and
     * from_user_id are not copied.
     */
    public RoomUserMsgBean convert() {
        RoomUserMsgBean roomUserMsgBean = new RoomUserMsgBean();
        // The type is always the fixed text "SendPubMsg", whatever the method field holds.
        roomUserMsgBean.setType("SendPubMsg");
        roomUserMsgBean.setRoom_id(roomId);
        // The sender id comes from userId, not from the from_user_id field.
        roomUserMsgBean.setFrom_user_id(userId);
        // Only the exact string "1" gives "room_admin". Any other value gives "viewer", and so
        // does null, because "1".equals(null) is false.
        roomUserMsgBean.setFrom_user_role("1".equals(roomManage) ? "room_admin" : "viewer");
        roomUserMsgBean.setFrom_client_name(from_client_name);

        // The int is turned into its decimal text, so 3 becomes "3". An unset field gives "0", not
        // null.
        roomUserMsgBean.setLevelid(levelid + "");
        roomUserMsgBean.setContent(content);
        roomUserMsgBean.setShow_level(show_level + "");

        return roomUserMsgBean;
    }

    public int getShow_level() {
        return show_level;
    }

    public void setShow_level(int show_level) {
        this.show_level = show_level;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public String getRoomManage() {
        return roomManage;
    }

    public void setRoomManage(String roomManage) {
        this.roomManage = roomManage;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }
}

/*
 * Holds one room chat message as fifteen text fields plus three optional nested payloads for game
 * payment, game win and gift news. Each string getter reads a null field as "", so callers can
 * show or compare values without null checks. The three object getters return a new empty instance
 * while their field is null. That instance is not stored, so changes to it are lost unless it is
 * passed to the matching setter. Setters store whatever they get, null included.
 */
package com.valrelin.xxlive.index.bean;

import com.valrelin.xxlive.game.bean.GameWinNoticeBean;
import com.valrelin.xxlive.game.bean.WsGamePayTooBean;

public class RoomUserMsgBean {
    /*fly：0表示弹幕，1表示飞屏，type：公屏上的图标，showType:聊天交互类型*/
    private String fly,type,room_id,from_user_id,from_user_role,from_user_peerage_id,
            from_client_name,vip,show_level,show_peerage
            ,levelid,avatar,content,time,showType;
    /**
     * The nested payloads start null and are filled only by their setters. Nothing in this class
     * ties them to the showType or type strings.
     */
    private WsGamePayTooBean gamePayTooBean;
    private GameWinNoticeBean gameWinBean;
    private RoomSendGiftNewsBean giftBean;
    public WsGamePayTooBean getGamePayTooBean() {
        // While the field is null, each call builds a new WsGamePayTooBean, so two calls give two
        // distinct objects and a null check on the result never fires.
        return gamePayTooBean==null?new WsGamePayTooBean():gamePayTooBean;
    }

    public void setGamePayTooBean(WsGamePayTooBean gamePayTooBean) {
        this.gamePayTooBean = gamePayTooBean;
    }

    public GameWinNoticeBean getGameWinBean() {
        // Same fallback as above: a new GameWinNoticeBean on each call while unset, never cached
        // in the field.
        return gameWinBean==null?new GameWinNoticeBean(): gameWinBean;
    }

    public void setGameWinBean(GameWinNoticeBean gameWinBean) {
        this.gameWinBean = gameWinBean;
    }

    public RoomSendGiftNewsBean getGiftBean() {
        // A null giftBean yields a fresh RoomSendGiftNewsBean. To keep edits made to it, pass it
        // back through setGiftBean.
        return giftBean==null?new RoomSendGiftNewsBean():giftBean;
    }

    public void setGiftBean(RoomSendGiftNewsBean giftBean) {
        this.giftBean = giftBean;
    }

    public String getShowType() {
        // Only null is really replaced, since a stored "" already reads as "". So null and ""
        // cannot be told apart through this getter.
        return showType==null||showType.length()==0?"":showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getType() {
        return type==null||type.length()==0?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        return room_id==null||room_id.length()==0?"":room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getFrom_user_id() {
        return from_user_id==null||from_user_id.length()==0?"":from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_user_role() {
        return from_user_role==null||from_user_role.length()==0?"":from_user_role;
    }

    public void setFrom_user_role(String from_user_role) {
        this.from_user_role = from_user_role;
    }

    public String getFrom_user_peerage_id() {
        return from_user_peerage_id==null||from_user_peerage_id.length()==0?"":from_user_peerage_id;
    }

    public void setFrom_user_peerage_id(String from_user_peerage_id) {
        this.from_user_peerage_id = from_user_peerage_id;
    }

    public String getFrom_client_name() {
        return from_client_name==null||from_client_name.length()==0?"":from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getVip() {
        return vip==null||vip.length()==0?"":vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getLevelid() {
        return levelid==null||levelid.length()==0?"":levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getAvatar() {
        return avatar==null||avatar.length()==0?"":avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content==null||content.length()==0?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time==null||time.length()==0?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShow_level() {
        return show_level==null||show_level.length()==0?"":show_level;
    }

    public void setShow_level(String show_level) {
        this.show_level = show_level;
    }

    public String getShow_peerage() {
        return show_peerage==null||show_peerage.length()==0?"":show_peerage;
    }

    public void setShow_peerage(String show_peerage) {
        this.show_peerage = show_peerage;
    }

    public String getFly() {
        return fly==null||fly.length()==0?"":fly;
    }

    public void setFly(String fly) {
        this.fly = fly;
    }

}

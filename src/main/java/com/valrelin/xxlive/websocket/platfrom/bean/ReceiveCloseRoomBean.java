package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.eventbus.RoomLogoutBean;

/**
 * 房间关闭: {"method":"closeRoom","roomId","userId"}, userId being the anchor whose room closed.
 */
public class ReceiveCloseRoomBean {
    private String method;
    private String roomId;
    private String userId;

    /**
     * Gives the same bean as the MM socket's "logout".
     */
    public RoomLogoutBean convert() {
        RoomLogoutBean roomLogoutBean = new RoomLogoutBean();
        roomLogoutBean.setType("logout");
        roomLogoutBean.setRoom_id(roomId);
        roomLogoutBean.setUser_id(userId);
        return roomLogoutBean;
    }
}

package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.RoomLoginOkBean;

/**
 * 加入房间成功: {"method":"login_ok","roomId","userId","roomManage"}.
 */
public class ReceiveLoginOKBean {
    private String method;
    private String roomId;
    private String userId;
    private String roomManage;

    /**
     * As in ReceiveMsgBean, only roomManage "1" makes the user a room_admin; anyone else is viewer.
     */
    public RoomLoginOkBean convert() {
        RoomLoginOkBean roomLoginOkBean = new RoomLoginOkBean();
        roomLoginOkBean.setType("login_ok");
        roomLoginOkBean.setRoom_id(roomId);
        roomLoginOkBean.setUser_id(userId);
        roomLoginOkBean.setRole("1".equals(roomManage) ? "room_admin" : "viewer");
        return roomLoginOkBean;
    }
}

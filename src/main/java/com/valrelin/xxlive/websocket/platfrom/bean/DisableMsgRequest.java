package com.valrelin.xxlive.websocket.platfrom.bean;

/**
 * Body of roompermission/bannedusersendmsg and roompermission/kickuser: whom, in which room.
 */
public class DisableMsgRequest {
    private long roomId;
    private long userId;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

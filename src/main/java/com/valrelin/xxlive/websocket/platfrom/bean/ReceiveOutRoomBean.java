/*
 * Holds a room-exit reply: a method, the room id and a success flag, each with a plain getter and
 * setter. The flag is a String, so it holds whatever text was set rather than a boolean.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

public class ReceiveOutRoomBean {
    private String method;

    /**
     * 退出房间成功后得到的 ,
     */
    private String roomId;
    //是否成功
    private String isSuccess;



    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}

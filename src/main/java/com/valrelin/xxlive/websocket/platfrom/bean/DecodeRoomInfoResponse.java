/*
 * Holds the room-info reply with getters only. The room sits two levels deep and is reached as
 * getData().getData(); either level stays null unless filled in.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.RoomInfoBean;

/**
 * Decrypted answer of live/this/flow: {"code":0,"msg","data":{"data":RoomInfoBean}}. Success is
 * the integer 0.
 */
public class DecodeRoomInfoResponse {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private RoomInfoBean data;

        public RoomInfoBean getData() {
            return data;
        }
    }
}

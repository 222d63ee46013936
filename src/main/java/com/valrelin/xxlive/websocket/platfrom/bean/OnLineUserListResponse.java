/*
 * Reads the online-user push and rebuilds it in the RoomLineUserBean shape, turning each user
 * entry into a RoomLineUserListBean; UserDTO's fields are read only by convert.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.RoomLineUserBean;
import com.valrelin.xxlive.index.bean.RoomLineUserListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户列表: {"method":"onLineClient","roomId","count","list":[{"userId","levelid","roomManage","avatar"}]}.
 */
public class OnLineUserListResponse {
    private String method;
    private String roomId;
    private int count;
    private List<UserDTO> list;

    /**
     * Gives the same bean as the MM socket's "onLineClient"; a missing list gives an empty one.
     */
    public RoomLineUserBean convert() {
        RoomLineUserBean roomLineUserBean = new RoomLineUserBean();
        roomLineUserBean.setType("onLineClient");
        roomLineUserBean.setRoom_id(roomId);
        // The one count fills both totals as text; for example, count 12 gives "12" for all and
        // viewer.
        roomLineUserBean.setAll_num(count + "");
        roomLineUserBean.setViewer_num(count + "");
        ArrayList<RoomLineUserListBean> clientList = new ArrayList<>();
        if (list != null) {
            for (UserDTO user : list) {
                RoomLineUserListBean client = new RoomLineUserListBean();
                client.setUser_id(user.userId);
                // levelid is an int, so an absent level reads 0 and becomes "0".
                client.setLevelid(user.levelid + "");
                // Only the string "1" maps to room_admin; null, "0" or any other value gives
                // viewer.
                client.setRole("1".equals(user.roomManage) ? "room_admin" : "viewer");
                client.setAvatar(user.avatar);
                clientList.add(client);
            }
        }
        roomLineUserBean.setClient_list(clientList);
        return roomLineUserBean;
    }

    /**
     * Has no accessors; convert reads the fields directly.
     */
    public static class UserDTO {
        private String userId;
        private int levelid;
        private String roomManage;
        private String avatar;
    }
}

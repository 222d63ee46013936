package com.valrelin.xxlive.index.bean;

/**
 * Gift request of a third-party room (gift/send). Fixed by the constructor; getters map null to "".
 */
public class SendPlatformGiftRes {
    private String roomId, giftCount, giftId, toUserId;

    public SendPlatformGiftRes(String roomId, String giftCount, String giftId, String toUserId) {
        this.roomId = roomId;
        this.giftCount = giftCount;
        this.giftId = giftId;
        this.toUserId = toUserId;
    }

    public String getRoomId() {
        return roomId == null ? "" : roomId;
    }

    public String getGiftCount() {
        return giftCount == null ? "" : giftCount;
    }

    public String getGiftId() {
        return giftId == null ? "" : giftId;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }
}

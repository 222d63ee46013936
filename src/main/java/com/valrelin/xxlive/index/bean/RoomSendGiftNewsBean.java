/*
 * Holds the text fields of a gift-sending message: who sent it, who received it, the receiver's
 * room number and images, and the gift's name and count. Values are set one at a time through
 * setters. Every getter turns a missing value into an empty string, so callers can display or
 * concatenate them without null checks. All fields are plain Strings, including the count, so any
 * arithmetic on it is left to the caller.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 送礼物时候的消息
 */
public class RoomSendGiftNewsBean {
    // 消息类型
    private String type;
    private String title;
    /**
     * The sender side has an id, name and description, while the receiver side adds a room number,
     * avatar and snap; nothing checks that either side is filled in.
     */
    private String fromUserId;
    private String fromUserDesc;
    private String fromUserName;
    private String toUserId;
    private String toUserName;
    private String toUserRoomNum;
    private String toUserAvatar;
    private String toUserSnap;

    /**
     * The count is stored as text, so a message with no count makes getGiftCount return "", and
     * Integer.parseInt on that result throws NumberFormatException; check for "" before parsing.
     */
    private String giftCount;
    private String giftName;

    public String getType() {
        // The empty test does not change the result, since an empty field already equals ""; only
        // a null field is actually replaced. Every getter in this class repeats the same two-part
        // test.
        if (type == null || type.length() == 0) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        if (title == null || title.length() == 0) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUserId() {
        if (fromUserId == null || fromUserId.length() == 0) {
            return "";
        }
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserDesc() {
        if (fromUserDesc == null || fromUserDesc.length() == 0) {
            return "";
        }
        return fromUserDesc;
    }

    public void setFromUserDesc(String fromUserDesc) {
        this.fromUserDesc = fromUserDesc;
    }

    public String getFromUserName() {
        if (fromUserName == null || fromUserName.length() == 0) {
            return "";
        }
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        if (toUserId == null || toUserId.length() == 0) {
            return "";
        }
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        if (toUserName == null || toUserName.length() == 0) {
            return "";
        }
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserRoomNum() {
        if (toUserRoomNum == null || toUserRoomNum.length() == 0) {
            return "";
        }
        return toUserRoomNum;
    }

    public void setToUserRoomNum(String toUserRoomNum) {
        this.toUserRoomNum = toUserRoomNum;
    }

    public String getToUserAvatar() {
        if (toUserAvatar == null || toUserAvatar.length() == 0) {
            return "";
        }
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getToUserSnap() {
        if (toUserSnap == null || toUserSnap.length() == 0) {
            return "";
        }
        return toUserSnap;
    }

    public void setToUserSnap(String toUserSnap) {
        this.toUserSnap = toUserSnap;
    }

    public String getGiftCount() {
        if (giftCount == null || giftCount.length() == 0) {
            return "";
        }
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftName() {
        if (giftName == null || giftName.length() == 0) {
            return "";
        }
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}

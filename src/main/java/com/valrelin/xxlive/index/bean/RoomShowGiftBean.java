/*
 * Carries one gift to be shown on screen: the sender's id, name and head image, the gift's id,
 * name, image and display time, and how many to send. The gift id, user id, send size and stay
 * time are exposed through overrides of BaseGiftBean members named getTheGiftId and similar. The
 * remaining fields use plain accessors.
 */
package com.valrelin.xxlive.index.bean;

public class RoomShowGiftBean  extends BaseGiftBean{
    //用户id
    private int userId ;
    //用户头像
    private String   head  ;
    //送的礼物id
    private int   giftId  ;
    //用户名称
    private String   userName  ;
    //礼物名称
    private String   giftName  ;
    //礼物地址
    private String  giftImg  ;
    //礼物显示时间
    private  long  giftStayTime ;
    //礼物送的数量
    private  String   giftCount  ;
    //将要送多少个礼物
    private  int   giftSendSize = 1;

    public RoomShowGiftBean() {
    }

    /**
     * Sets every field except giftSendSize, which keeps its initial value of 1, as with the no-arg
     * constructor, until setTheSendGiftSize changes it.
     */
    public RoomShowGiftBean(int userId, String head, int giftId, String userName, String giftName, String giftImg, long giftStayTime, String giftCount) {
        this.userId = userId;
        this.head = head;
        this.giftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
        this.giftCount = giftCount;
    }

    public String getGiftCount() {
        if(giftCount ==null || giftCount.length()==0){
            return "";
        }
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead() {
        if(head == null || head.length()==0){
            return "";
        }
        return head;
    }


    /**
     * Unlike getHead and getGiftCount, this getter and those for the gift name and image return
     * the field as stored, so a null stays null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int sedGiftSize) {
        this.giftSendSize = sedGiftSize;
    }



    /**
     * giftStayTime is 0 when the no-arg constructor is used and setTheGiftStay has not been
     * called.
     */
    @Override
    public long getTheGiftStay()
    {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStay) {
        this.giftStayTime=giftStay;
    }
}

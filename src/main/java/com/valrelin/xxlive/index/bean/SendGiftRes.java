/*
 * Immutable carrier of four text values fixed by the constructor. With no setters, changing any
 * value needs a new instance.
 */
package com.valrelin.xxlive.index.bean;

public class SendGiftRes {
    private String  flowUserId,giftCount,giftId,toUserId;

    /**
     * Arguments are stored as given, null included; the getters below turn a null into "" on read.
     */
    public SendGiftRes(String flowUserId, String giftCount, String giftId, String toUserId) {
        this.flowUserId = flowUserId;
        this.giftCount = giftCount;
        this.giftId = giftId;
        this.toUserId = toUserId;
    }

    public String getFlowUserId() {
        return
                flowUserId==null||flowUserId.length()==0?"":flowUserId;
    }

    public String getGiftCount() {
        return
                giftCount==null||giftCount.length()==0?"":giftCount
                        ;
    }

    public String getGiftId() {
        return
                giftId==null||giftId.length()==0?"":giftId;
    }

    public String getToUserId() {
        return
                toUserId==null||toUserId.length()==0?"":toUserId
                        ;
    }
}

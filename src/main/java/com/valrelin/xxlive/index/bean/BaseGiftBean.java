package com.valrelin.xxlive.index.bean;

/**
 * What the gift animation layout needs of a gift: which gift, from whom, how many to show and how
 * long it stays.
 */
public abstract class BaseGiftBean implements Cloneable {

    /** RewardLayout shows its own copy of a gift. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public abstract int getTheGiftId();

    public abstract void setTheGiftId(int giftId);

    public abstract int getTheUserId();

    public abstract void setTheUserId(int userId);

    public abstract int getTheSendGiftSize();

    public abstract void setTheSendGiftSize(int sendGiftSize);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long giftStay);
}

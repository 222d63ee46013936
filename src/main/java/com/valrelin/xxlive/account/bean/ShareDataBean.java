/*
 * Holds sharing figures: the user's share link, the count of users who passed verification, the
 * count of users shared to, and the share text. All are strings, and each getter turns null into
 * "".
 */
package com.valrelin.xxlive.account.bean;

public class ShareDataBean {

    private String userShareAccount;//用户分享链接
    private String rewardUserCount;//已通过验证数
    private String shareUserCount;//分享用户数
    private String text;//分享文字内容

    public String getShareUserCount() {
        // The count is text, so a missing value comes back as "". Integer.parseInt("") throws
        // NumberFormatException, so callers must check for "" before doing arithmetic.
        return shareUserCount == null || shareUserCount.length()==0 ? "" : shareUserCount;
    }

    public void setShareUserCount(String shareUserCount) {
        this.shareUserCount = shareUserCount;
    }

    public String getRewardUserCount() {
        return rewardUserCount == null || rewardUserCount.length()==0 ? "" : rewardUserCount;
    }

    public void setRewardUserCount(String rewardUserCount) {
        this.rewardUserCount = rewardUserCount;
    }

    public String getUserShareAccount() {
        // Returns the stored value, or "" when it is null, so building a share message never fails
        // on a missing link.
        return userShareAccount == null || userShareAccount.length()==0 ? "" : userShareAccount;
    }

    public void setUserShareAccount(String userShareAccount) {
        this.userShareAccount = userShareAccount;
    }

    public String getText() {
        return text == null || text.length()==0 ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

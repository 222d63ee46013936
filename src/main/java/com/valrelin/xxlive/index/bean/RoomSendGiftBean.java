/*
 * Collects nineteen fields, eighteen strings and one Boolean, covering sender details, gift
 * details and counts. All String getters return "" when their field is null or empty, and
 * getShow_chat_msg returns false when the flag is null, so callers can read any field without null
 * checks. Setters store values unchanged, so a partly filled bean keeps null in its other fields,
 * and only the getters hide it.
 */
package com.valrelin.xxlive.index.bean;

public class RoomSendGiftBean {
	private String room_id;
	private String type;
	private String from_user_id;
	private String from_client_name;
	private String levelid;
	private String from_client_avatar;
	/**
	 * Separate from from_user_id: the two are stored and read independently, and nothing here
	 * links or compares them.
	 */
	private String userId;
	private String giftIcon;
	private String giftId;
	/**
	 * Shares its name with the isred field of RoomGiftBean, but nothing in this class copies
	 * values between the two.
	 */
	private String isred;
	private String giftName;
	/**
	 * giftCount and comboHit are text. Callers that add or compare them as numbers must parse them
	 * and handle "", since Integer.parseInt("") throws NumberFormatException.
	 */
	private String giftCount;
	private String giftPath;
	private String anchorBalance;
	private String comboHit;
	private String needface;
	private String giftSwf;
	/**
	 * Kept as a String with no unit or range check here; an unset value reads as "", not zero.
	 */
	private String effort_duration;
	/**
	 * A Boolean wrapper, not a primitive, so it can be null. getShow_chat_msg maps null to false,
	 * which makes unset and false look the same to callers.
	 */
	private Boolean show_chat_msg;

	public String getGiftSwf() {
		return giftSwf == null || giftSwf.length() == 0 ? "" : giftSwf;
	}

	public void setGiftSwf(String giftSwf) {
		this.giftSwf = giftSwf;
	}

	public String getType() {
		return type == null || type.length() == 0 ? "" : type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRoom_id() {
		return room_id == null || room_id.length() == 0 ? "" : room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getFrom_user_id() {
		return from_user_id == null || from_user_id.length() == 0 ? "" : from_user_id;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public String getUserId() {
		return userId == null || userId.length() == 0 ? "" : userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLevelid() {
		return levelid == null || levelid.length() == 0 ? "" : levelid;
	}

	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}

	public String getFrom_client_name() {
		return from_client_name == null || from_client_name.length() == 0 ? "" : from_client_name;
	}

	public void setFrom_client_name(String from_client_name) {
		this.from_client_name = from_client_name;
	}

	public String getFrom_client_avatar() {
		return from_client_avatar == null || from_client_avatar.length() == 0 ? "" : from_client_avatar;
	}

	public void setFrom_client_avatar(String from_client_avatar) {
		this.from_client_avatar = from_client_avatar;
	}

	public String getGiftId() {
		return giftId == null || giftId.length() == 0 ? "" : giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName == null || giftName.length() == 0 ? "" : giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getIsred() {
		return isred == null || isred.length() == 0 ? "" : isred;
	}

	public void setIsred(String isred) {
		this.isred = isred;
	}

	public String getGiftCount() {
		return giftCount == null || giftCount.length() == 0 ? "" : giftCount;
	}

	public void setGiftCount(String giftCount) {
		this.giftCount = giftCount;
	}

	public String getGiftPath() {
		return giftPath == null || giftPath.length() == 0 ? "" : giftPath;
	}

	public void setGiftPath(String giftPath) {
		this.giftPath = giftPath;
	}

	public String getGiftIcon() {
		return giftIcon == null || giftIcon.length() == 0 ? "" : giftIcon;
	}

	public void setGiftIcon(String giftIcon) {
		this.giftIcon = giftIcon;
	}

	public String getAnchorBalance() {
		return anchorBalance == null || anchorBalance.length() == 0 ? "" : anchorBalance;
	}

	public void setAnchorBalance(String anchorBalance) {
		this.anchorBalance = anchorBalance;
	}

	public String getComboHit() {
		return comboHit == null || comboHit.length() == 0 ? "" : comboHit;
	}

	public void setComboHit(String comboHit) {
		this.comboHit = comboHit;
	}

	public String getNeedface() {
		return needface == null || needface.length() == 0 ? "" : needface;
	}

	public void setNeedface(String needface) {
		this.needface = needface;
	}

	public String getEffort_duration() {
		return effort_duration == null || effort_duration.length() == 0 ? "" : effort_duration;
	}

	public void setEffort_duration(String effort_duration) {
		this.effort_duration = effort_duration;
	}

	public Boolean getShow_chat_msg() {
		return show_chat_msg == null ? false : show_chat_msg;
	}

	public void setShow_chat_msg(Boolean show_chat_msg) {
		this.show_chat_msg = show_chat_msg;
	}
}

/*
 * Holds five string fields for one user entry. Each getter substitutes "" for null or empty, so
 * callers cannot tell an unset field from one set to "".
 */
package com.valrelin.xxlive.index.bean;

public class RoomLineUserListBean {
	private String user_id;
	private String levelid;
	private String role;
	private String peerageid;
	private String avatar;

	/**
	 * A value of only spaces has nonzero length and is returned unchanged, so the fallback catches
	 * just null and "".
	 */
	public String getUser_id() {
		return user_id == null || user_id.length() == 0 ? "" : user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getLevelid() {
		return levelid == null || levelid.length() == 0 ? "" : levelid;
	}

	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}

	public String getRole() {
		return role == null || role.length() == 0 ? "" : role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getPeerageid() {
		return peerageid == null || peerageid.length() == 0 ? "" : peerageid;
	}

	public void setPeerageid(String peerageid) {
		this.peerageid = peerageid;
	}

	public String getAvatar() {
		return avatar == null || avatar.length() == 0 ? "" : avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}

/*
 * Carries six string fields, among them type, user_id and room_id. Every getter returns "" in
 * place of null or empty, and every setter stores its argument untouched, null included.
 */
package com.valrelin.xxlive.index.bean;

public class RoomLoginOkBean {
	private String type;
	private String user_id;
	private String room_id;
	private String role;
	private String has_namecard;
	private String peerage_id;

	public String getType() {
		// Example: after setType(null) or setType(""), getType() returns ""; after setType(" ") it
		// returns " ", because only length zero triggers the fallback.
		return type == null || type.length() == 0 ? "" : type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id == null || user_id.length() == 0 ? "" : user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getRoom_id() {
		return room_id == null || room_id.length() == 0 ? "" : room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getRole() {
		return role == null || role.length() == 0 ? "" : role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getHas_namecard() {
		return has_namecard == null || has_namecard.length() == 0 ? "" : has_namecard;
	}

	public void setHas_namecard(String has_namecard) {
		this.has_namecard = has_namecard;
	}

	public String getPeerage_id() {
		return peerage_id == null || peerage_id.length() == 0 ? "" : peerage_id;
	}

	public void setPeerage_id(String peerage_id) {
		this.peerage_id = peerage_id;
	}
}

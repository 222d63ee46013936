/*
 * Holds seven string fields, including room_id, plid, ptid and serverTime. Getters return "" for
 * null or empty, so none of them hands null to a caller.
 */
package com.valrelin.xxlive.index.bean;

public class RoomPayHintBean {
	private String content;
	private String ptid;
	private String prerequisite;
	private String room_id;
	/**
	 * Kept as text with no parsing here. A caller converting it to a number must check for "",
	 * which getServerTime returns when unset, because Long.parseLong("") throws
	 * NumberFormatException.
	 */
	private String serverTime;
	private String type;
	private String plid;

	public String getPlid() {
		return plid == null || plid.length() == 0 ? "" : plid;
	}

	public void setPlid(String plid) {
		this.plid = plid;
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

	public String getServerTime() {
		return serverTime == null || serverTime.length() == 0 ? "" : serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getPtid() {
		return ptid == null || ptid.length() == 0 ? "" : ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public String getPrerequisite() {
		return prerequisite == null || prerequisite.length() == 0 ? "" : prerequisite;
	}

	public void setPrerequisite(String prerequisite) {
		this.prerequisite = prerequisite;
	}

	public String getContent() {
		return content == null || content.length() == 0 ? "" : content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

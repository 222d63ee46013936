/*
 * Holds a room id and a content string; both getters turn null or empty into "", and setters store
 * values unchanged.
 */
package com.valrelin.xxlive.index.bean;

public class RoomGetOutBean {
	private String room_id;
	private String content;

	public String getRoom_id() {
		return room_id == null || room_id.length() == 0 ? "" : room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getContent() {
		return content == null || content.length() == 0 ? "" : content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * Groups several counters held as strings with a list of RoomLineUserListBean entries. String
 * getters return "" for null or empty, and getClient_list returns an empty list when none was set.
 */
package com.valrelin.xxlive.index.bean;

import java.util.ArrayList;

public class RoomLineUserBean {
	private String all_num;
	private String seat_count;
	private String room_id;
	private String viewer_num;
	private String type;
	private ArrayList<RoomLineUserListBean> client_list;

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

	public String getAll_num() {
		return all_num == null || all_num.length() == 0 ? "" : all_num;
	}

	public void setAll_num(String all_num) {
		this.all_num = all_num;
	}

	public String getViewer_num() {
		return viewer_num == null || viewer_num.length() == 0 ? "" : viewer_num;
	}

	public void setViewer_num(String viewer_num) {
		this.viewer_num = viewer_num;
	}

	public String getSeat_count() {
		return seat_count == null || seat_count.length() == 0 ? "" : seat_count;
	}

	public void setSeat_count(String seat_count) {
		this.seat_count = seat_count;
	}

	public ArrayList<RoomLineUserListBean> getClient_list() {
		// The empty list is built on each call and not kept, so adding to it while the field is
		// null changes nothing here; pass a list to setClient_list first.
		return client_list == null ? new ArrayList<>() : client_list;
	}

	public void setClient_list(ArrayList<RoomLineUserListBean> client_list) {
		this.client_list = client_list;
	}
}

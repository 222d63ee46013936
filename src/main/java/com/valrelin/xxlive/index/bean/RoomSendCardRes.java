/*
 * Holds three strings fixed by the constructor; with no setters, the values cannot change after
 * creation. Getters return "" where the constructor received null or empty.
 */
package com.valrelin.xxlive.index.bean;

public class RoomSendCardRes {
	private String flowToken;
	private String roomId;
	private String toThirdUserId;

	public RoomSendCardRes(String flowToken, String roomId, String toThirdUserId) {
		this.flowToken = flowToken;
		this.roomId = roomId;
		this.toThirdUserId = toThirdUserId;
	}

	public String getFlowToken() {
		return flowToken == null || flowToken.length() == 0 ? "" : flowToken;
	}

	public String getRoomId() {
		return roomId == null || roomId.length() == 0 ? "" : roomId;
	}

	public String getToThirdUserId() {
		return toThirdUserId == null || toThirdUserId.length() == 0 ? "" : toThirdUserId;
	}
}

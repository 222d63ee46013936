/*
 * Stores eight string fields, among them count, banMinutes, banTime and unBanTime, with no parsing
 * or cross-checks between them. Each getter returns "" for null or empty, and setters store values
 * unchanged.
 */
package com.valrelin.xxlive.index.bean;

public class RoomScreenshotBean {
	private String id;
	private String status;
	private String count;
	private String userId;
	/**
	 * Numeric-looking values stay strings. Code that does arithmetic on banMinutes or count has to
	 * parse them itself and handle the "" that the getters return when unset.
	 */
	private String banMinutes;
	private String banTime;
	private String unBanTime;
	/**
	 * A String, not a Boolean, so unlike the Boolean fields in sibling beans it has no false
	 * fallback; unset reads as "".
	 */
	private String isCleared;

	public String getBanMinutes() {
		return banMinutes == null || banMinutes.length() == 0 ? "" : banMinutes;
	}

	public void setBanMinutes(String banMinutes) {
		this.banMinutes = banMinutes;
	}

	public String getBanTime() {
		return banTime == null || banTime.length() == 0 ? "" : banTime;
	}

	public void setBanTime(String banTime) {
		this.banTime = banTime;
	}

	public String getCount() {
		return count == null || count.length() == 0 ? "" : count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getId() {
		return id == null || id.length() == 0 ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsCleared() {
		return isCleared == null || isCleared.length() == 0 ? "" : isCleared;
	}

	public void setIsCleared(String isCleared) {
		this.isCleared = isCleared;
	}

	public String getStatus() {
		return status == null || status.length() == 0 ? "" : status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnBanTime() {
		return unBanTime == null || unBanTime.length() == 0 ? "" : unBanTime;
	}

	public void setUnBanTime(String unBanTime) {
		this.unBanTime = unBanTime;
	}

	public String getUserId() {
		return userId == null || userId.length() == 0 ? "" : userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}

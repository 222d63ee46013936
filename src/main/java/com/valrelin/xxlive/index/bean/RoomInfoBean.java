/*
 * Bundles one room's data: mostly strings, two nested beans, a Boolean flag and an int. Getters
 * never return null: strings fall back to "", the Boolean to false, and the nested getters to a
 * fresh RoomAnchorBean or RoomStreamBean. Setters keep whatever is passed. Because the class is
 * Serializable, Java serialization of an instance also needs any non-null nested bean to be
 * serializable.
 */
package com.valrelin.xxlive.index.bean;

import java.io.Serializable;

public class RoomInfoBean implements Serializable {
	private String id;
	private String come;
	private String online;
	private String ptid;
	private String ptname;
	private String money;
	private String plid;
	private RoomAnchorBean anchor;
	private String prerequisite;
	private String prerequisite_minute;
	private String prerequisite_coin;
	private String preview_time;
	private RoomStreamBean stream;
	private String bsid;
	private String tips;
	private String sid;
	private Boolean isLike;
	/**
	 * A primitive int, so it starts at 0 and has no unset state, unlike the String and Boolean
	 * fields, whose fallbacks exist only in their getters.
	 */
	private int isTripartite;

	public Boolean getLike() {
		return isLike == null ? false : isLike;
	}

	public void setLike(Boolean like) {
		isLike = like;
	}

	public String getId() {
		return id == null || id.length() == 0 ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCome() {
		return come == null || come.length() == 0 ? "" : come;
	}

	public void setCome(String come) {
		this.come = come;
	}

	public String getOnline() {
		return online == null || online.length() == 0 ? "" : online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getPtid() {
		// Gives the same result as the other String getters with the test inverted: null or empty
		// yields "", and anything else is returned as is.
		return ptid != null && ptid.length() != 0 ? ptid : "";
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public RoomAnchorBean getAnchor() {
		// The fallback object is created on each call and not stored. Two calls on an unset bean
		// therefore return different instances, and changes made to either are lost; call
		// setAnchor to keep one.
		return anchor == null ? new RoomAnchorBean() : anchor;
	}

	public void setAnchor(RoomAnchorBean anchor) {
		this.anchor = anchor;
	}

	public String getPtname() {
		return ptname == null || ptname.length() == 0 ? "" : ptname;
	}

	public void setPtname(String ptname) {
		this.ptname = ptname;
	}

	public String getPlid() {
		return plid == null || plid.length() == 0 ? "" : plid;
	}

	public void setPlid(String plid) {
		this.plid = plid;
	}

	public String getPrerequisite() {
		return prerequisite == null || prerequisite.length() == 0 ? "" : prerequisite;
	}

	public void setPrerequisite(String prerequisite) {
		this.prerequisite = prerequisite;
	}

	public String getPrerequisite_minute() {
		return prerequisite_minute == null || prerequisite_minute.length() == 0 ? "" : prerequisite_minute;
	}

	public void setPrerequisite_minute(String prerequisite_minute) {
		this.prerequisite_minute = prerequisite_minute;
	}

	public String getPrerequisite_coin() {
		return prerequisite_coin == null || prerequisite_coin.length() == 0 ? "" : prerequisite_coin;
	}

	public void setPrerequisite_coin(String prerequisite_coin) {
		this.prerequisite_coin = prerequisite_coin;
	}

	public String getPreview_time() {
		return preview_time == null || preview_time.length() == 0 ? "" : preview_time;
	}

	public void setPreview_time(String preview_time) {
		this.preview_time = preview_time;
	}

	public RoomStreamBean getStream() {
		// As with getAnchor, the fallback RoomStreamBean is new on each call and is never assigned
		// to the field, so it must be passed to setStream for edits to stick.
		return stream == null ? new RoomStreamBean() : stream;
	}

	public void setStream(RoomStreamBean stream) {
		this.stream = stream;
	}

	public String getBsid() {
		return bsid == null || bsid.length() == 0 ? "" : bsid;
	}

	public void setBsid(String bsid) {
		this.bsid = bsid;
	}

	public String getTips() {
		return tips == null || tips.length() == 0 ? "" : tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getMoney() {
		return money == null || money.length() == 0 ? "" : money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSid() {
		return sid == null || sid.length() == 0 ? "" : sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getIsTripartite() {
		return isTripartite;
	}

	public void setIsTripartite(int isTripartite) {
		this.isTripartite = isTripartite;
	}

}

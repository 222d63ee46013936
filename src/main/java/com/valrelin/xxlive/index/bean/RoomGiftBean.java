/*
 * Carries one gift's fields as strings, plus a Boolean selection flag. Every String getter returns
 * "" when its field is null or empty, and getSelect returns false when the flag was never set, so
 * no getter hands null to a caller. Setters store whatever they get, null included.
 */
package com.valrelin.xxlive.index.bean;

public class RoomGiftBean {
	private String id;
	private String gifticon;
	private String needcoin;
	private String giftname;
	private String isred;
	private String rednum;
	private String toy_bind;
	private String giftswf;
	private String enable;
	/**
	 * Stays null until setSelect is called, and getSelect reports null as false, so an unset flag
	 * and an explicit false cannot be told apart.
	 */
	private Boolean isSelect;

	public Boolean getSelect() {
		return isSelect == null ? false : isSelect;
	}

	public void setSelect(Boolean select) {
		isSelect = select;
	}

	public String getId() {
		return id == null || id.length() == 0 ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGifticon() {
		return gifticon == null || gifticon.length() == 0 ? "" : gifticon;
	}

	public void setGifticon(String gifticon) {
		this.gifticon = gifticon;
	}

	/**
	 * The value is kept as text, with no parsing here. A caller that parses it must handle "",
	 * which this getter returns for null or empty, because Integer.parseInt("") throws
	 * NumberFormatException.
	 */
	public String getNeedcoin() {
		return needcoin == null || needcoin.length() == 0 ? "" : needcoin;
	}

	public void setNeedcoin(String needcoin) {
		this.needcoin = needcoin;
	}

	public String getGiftname() {
		return giftname == null || giftname.length() == 0 ? "" : giftname;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public String getIsred() {
		return isred == null || isred.length() == 0 ? "" : isred;
	}

	public void setIsred(String isred) {
		this.isred = isred;
	}

	public String getRednum() {
		return rednum == null || rednum.length() == 0 ? "" : rednum;
	}

	public void setRednum(String rednum) {
		this.rednum = rednum;
	}

	public String getToy_bind() {
		return toy_bind == null || toy_bind.length() == 0 ? "" : toy_bind;
	}

	public void setToy_bind(String toy_bind) {
		this.toy_bind = toy_bind;
	}

	public String getGiftswf() {
		return giftswf == null || giftswf.length() == 0 ? "" : giftswf;
	}

	public void setGiftswf(String giftswf) {
		this.giftswf = giftswf;
	}

	public String getEnable() {
		return enable == null || enable.length() == 0 ? "" : enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}
}

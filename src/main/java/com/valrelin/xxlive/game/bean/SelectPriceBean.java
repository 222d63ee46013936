/*
 * Pairs a display text for a price with its integer value, an int named img, and a checked flag,
 * all set through the constructor.
 */
package com.valrelin.xxlive.game.bean;

public class SelectPriceBean {
    private String showPrice;
    private int price;
    private int img;
    private Boolean isCheck;

    public SelectPriceBean(String showPrice, int price, int img, Boolean isCheck) {
        this.showPrice = showPrice;
        this.price = price;
        this.img = img;
        this.isCheck = isCheck;
    }

    public String getShowPrice() {
        return showPrice == null || showPrice.length() == 0 ? "" : showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Boolean getCheck() {
        // Returns false when the flag is null, so a constructor call that passes null builds an
        // unchecked entry.
        return isCheck == null ? false : isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}

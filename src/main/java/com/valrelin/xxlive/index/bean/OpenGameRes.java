/*
 * Carries a gameId, a productType and an optional times value, all fixed at construction with no
 * setters; each getter returns "" for a null or empty value.
 */
package com.valrelin.xxlive.index.bean;

public class OpenGameRes {
    private String times;
    private String gameId;
    private String productType;

    public OpenGameRes(String gameId, String productType, String times) {
        this.gameId = gameId;
        this.productType = productType;
        this.times = times;
    }

    /**
     * Leaves times null, so getTimes returns "" for objects built with this constructor.
     */
    public OpenGameRes(String gameId, String productType) {
        this.gameId = gameId;
        this.productType = productType;
    }

    public String getTimes() {
        if(times!=null&&times.length()!=0){
            return times;
        }
        return "";
    }

    public String getGameId() {
        if(gameId!=null&&gameId.length()!=0){
            return gameId;
        }
        return "";
    }

    public String getProductType() {
        if(productType!=null&&productType.length()!=0){
            return productType;
        }
        return "";
    }
}

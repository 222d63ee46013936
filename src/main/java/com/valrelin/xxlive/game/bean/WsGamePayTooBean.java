/*
 * Holds a bet summary for a game: the game id and name, a nickname, a bet amount as text, and a
 * list of per-bet details.
 */
package com.valrelin.xxlive.game.bean;

import java.util.ArrayList;

public class WsGamePayTooBean {
    private String gameId;
    private String nickname;
    private String gameName;
    private String betAmount;
    private ArrayList<WsGamePayTooInfoBean> betList;

    public String getGameId() {
        return gameId == null || gameId.length() == 0 ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getNickname() {
        return nickname == null || nickname.length() == 0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGameName() {
        return gameName == null || gameName.length() == 0 ? "" : gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getBetAmount() {
        return betAmount == null || betAmount.length() == 0 ? "" : betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public ArrayList<WsGamePayTooInfoBean> getBetList() {
        // If no list has been set, each call returns a new empty list that is not stored, so
        // adding to it changes nothing. Set a list first when entries must be kept.
        return betList == null ? new ArrayList<>() : betList;
    }

    public void setBetList(ArrayList<WsGamePayTooInfoBean> betList) {
        this.betList = betList;
    }
}

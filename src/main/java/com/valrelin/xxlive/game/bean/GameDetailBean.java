/*
 * Immutable pairing of an int image value with a game id string; it has no setters, and getGameId
 * reads a null or empty id as "".
 */
package com.valrelin.xxlive.game.bean;

public class GameDetailBean {
    private int gameImg;
    private String gameId;

    public GameDetailBean(int gameImg, String gameId) {
        this.gameImg = gameImg;
        this.gameId = gameId;
    }

    public int getGameImg() {
        return gameImg;
    }

    public String getGameId() {
        if (gameId == null || gameId.length() == 0) {
            return "";
        } else {
            return gameId;
        }
    }
}

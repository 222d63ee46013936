/*
 * Carries a game id string, and getGameId turns a null or empty id into an empty string.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 游戏更改
 */
public class GameChangeEventBus {
  private String gameId;

  public GameChangeEventBus(String gameId){
    this.gameId = gameId;
  }

  public String getGameId() {
    return gameId == null || gameId.length() == 0 ? "" : gameId;
  }
}

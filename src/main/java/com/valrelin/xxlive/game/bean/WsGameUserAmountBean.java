/*
 * Wraps one game money value that may be null.
 */
package com.valrelin.xxlive.game.bean;

public class WsGameUserAmountBean {
    private Double gameMoney;

    public WsGameUserAmountBean() {

    }

    public WsGameUserAmountBean(Double gameMoney) {
        this.gameMoney = gameMoney;
    }

    public Double getGameMoney() {
        // Mixing int and Double makes this a numeric conditional: null takes the 0 branch and
        // gives 0.0 without unboxing.
        return gameMoney == null ? 0 : gameMoney;
    }

    public void setGameMoney(Double gameMoney) {
        this.gameMoney = gameMoney;
    }
}

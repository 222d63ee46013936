/*
 * Groups the bet options of one bet type under the type, its code and its name, and it is
 * serializable together with the options it holds.
 */
package com.valrelin.xxlive.game.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GamePlayListBean implements Serializable {
    private String betType;
    private String betTypeCode;
    private String betTypeName;
    private ArrayList<GamePlayGuessListBean> optionsList;

    public String getBetType() {
        return betType == null || betType.length() == 0 ? "" : betType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public String getBetTypeCode() {
        return betTypeCode == null || betTypeCode.length() == 0 ? "" : betTypeCode;
    }

    public void setBetTypeCode(String betTypeCode) {
        this.betTypeCode = betTypeCode;
    }

    public String getBetTypeName() {
        return betTypeName == null || betTypeName.length() == 0 ? "" : betTypeName;
    }

    public void setBetTypeName(String betTypeName) {
        this.betTypeName = betTypeName;
    }

    public ArrayList<GamePlayGuessListBean> getOptionsList() {
        // When no list has been set, each call builds a new empty list and does not store it, so
        // items added to that result are lost. Call setOptionsList to attach a list that stays
        // with the bean.
        return optionsList == null ? new ArrayList<>() : optionsList;
    }

    public void setOptionsList(ArrayList<GamePlayGuessListBean> optionsList) {
        this.optionsList = optionsList;
    }
}

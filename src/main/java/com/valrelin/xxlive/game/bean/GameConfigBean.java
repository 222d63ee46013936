/*
 * Holds game settings as strings, each with a getter and setter and no logic beyond defaulting on
 * read. Six of the eight getters turn a null or empty field into "", so callers can test length or
 * append without a null check. getGame_switch instead falls back to "1", and
 * getGame_ws_domain_name returns the field exactly as stored, so it alone can hand back null.
 * Setters store whatever they are given, including null, and the default is applied only when the
 * value is read.
 */
package com.valrelin.xxlive.game.bean;

public class GameConfigBean {
    private String game_text;
    private String game_switch;
    private String game_award_profit_rate_min;
    private String game_profit_rate_max;
    private String game_profit_rate_min;
    /**
     * The capitalized field name is used as is. Its setter assigns it without this. because the
     * lowercase parameter name does not shadow it.
     */
    private String HundredPeopleNiuniuText;
    private String oneMinFast3PalyText;
    private String game_ws_domain_name;

    public String getGame_text() {
        if (game_text == null || game_text.length() == 0) {
            return "";
        } else {
            return game_text;
        }
    }

    public void setGame_text(String game_text) {
        this.game_text = game_text;
    }

    public String getHundredPeopleNiuniuText() {
        if (HundredPeopleNiuniuText == null || HundredPeopleNiuniuText.length() == 0) {
            return "";
        } else {
            return HundredPeopleNiuniuText;
        }
    }

    public void setHundredPeopleNiuniuText(String hundredPeopleNiuniuText) {
        HundredPeopleNiuniuText = hundredPeopleNiuniuText;
    }

    /**
     * Unlike the text getters, an unset or empty switch reads as "1" rather than "". Code
     * comparing against "1" therefore gets the same result for a missing value as for an explicit
     * "1".
     */
    public String getGame_switch() {
        if (game_switch == null || game_switch.length() == 0) {
            return "1";
        } else {
            return game_switch;
        }
    }

    public void setGame_switch(String game_switch) {
        this.game_switch = game_switch;
    }

    public String getGame_award_profit_rate_min() {
        if (game_award_profit_rate_min == null || game_award_profit_rate_min.length() == 0) {
            return "";
        } else {
            return game_award_profit_rate_min;
        }
    }

    public void setGame_award_profit_rate_min(String game_award_profit_rate_min) {
        this.game_award_profit_rate_min = game_award_profit_rate_min;
    }

    public String getGame_profit_rate_max() {
        if (game_profit_rate_max == null || game_profit_rate_max.length() == 0) {
            return "";
        } else {
            return game_profit_rate_max;
        }
    }

    public void setGame_profit_rate_max(String game_profit_rate_max) {
        this.game_profit_rate_max = game_profit_rate_max;
    }

    public String getGame_profit_rate_min() {
        if (game_profit_rate_min == null || game_profit_rate_min.length() == 0) {
            return "";
        } else {
            return game_profit_rate_min;
        }
    }

    public void setGame_profit_rate_min(String game_profit_rate_min) {
        this.game_profit_rate_min = game_profit_rate_min;
    }

    public String getOneMinFast3PalyText() {
        if (oneMinFast3PalyText == null || oneMinFast3PalyText.length() == 0) {
            return "";
        } else {
            return oneMinFast3PalyText;
        }
    }

    public void setOneMinFast3PalyText(String oneMinFast3PalyText) {
        this.oneMinFast3PalyText = oneMinFast3PalyText;
    }

    /**
     * No defaulting here: a caller that never called the setter gets null, so guard before calling
     * String methods on the result.
     */
    public String getGame_ws_domain_name() {
        return game_ws_domain_name;
    }

    public void setGame_ws_domain_name(String game_ws_domain_name) {
        this.game_ws_domain_name = game_ws_domain_name;
    }
}

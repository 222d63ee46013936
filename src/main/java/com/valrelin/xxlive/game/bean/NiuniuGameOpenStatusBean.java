/*
 * Holds one draw result for a game and period, split into a blue side and a red side, plus a
 * method name. Each side has a flag, a result text and a result index. Every getter hides null:
 * strings come back empty and the two flags come back false, so a side whose flag was never set
 * reads the same as one set to false. The indices are stored as strings, so a caller that needs a
 * number must parse them and handle the empty case.
 */
package com.valrelin.xxlive.game.bean;

public class NiuniuGameOpenStatusBean {
    private Boolean blueFlag;
    private Boolean redFlag;
    private String blueResult;
    private String redResult;
    private String blueResultIndex;
    private String redResultIndex;
    private String gameId;
    private String period;
    private String methodName;

    public String getMethodName() {
        return methodName == null || methodName.length() == 0 ? "" : methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getGameId() {
        return gameId == null || gameId.length() == 0 ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPeriod() {
        return period == null || period.length() == 0 ? "" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBlueResultIndex() {
        return blueResultIndex == null || blueResultIndex.length() == 0 ? "" : blueResultIndex;
    }

    public void setBlueResultIndex(String blueResultIndex) {
        this.blueResultIndex = blueResultIndex;
    }

    public String getRedResultIndex() {
        return redResultIndex == null || redResultIndex.length() == 0 ? "" : redResultIndex;
    }

    public void setRedResultIndex(String redResultIndex) {
        this.redResultIndex = redResultIndex;
    }

    public String getBlueResult() {
        return blueResult == null || blueResult.length() == 0 ? "" : blueResult;
    }

    public void setBlueResult(String blueResult) {
        this.blueResult = blueResult;
    }

    public String getRedResult() {
        return redResult == null || redResult.length() == 0 ? "" : redResult;
    }

    public void setRedResult(String redResult) {
        this.redResult = redResult;
    }

    public Boolean getBlueFlag() {
        // This mixes Boolean and boolean, so the field is unboxed only when it is non-null; a null
        // flag gives false with no exception.
        return blueFlag == null ? false : blueFlag;
    }

    public void setBlueFlag(Boolean blueFlag) {
        this.blueFlag = blueFlag;
    }

    public Boolean getRedFlag() {
        return redFlag == null ? false : redFlag;
    }

    public void setRedFlag(Boolean redFlag) {
        this.redFlag = redFlag;
    }
}

/*
 * Plain holder for one round result of a game. Each of the blue and red sides is carried as a
 * string index, an int result and a boolean flag, alongside a nested countdown record. None of the
 * getters apply defaults: unset strings and the nested object read as null, unset ints as 0 and
 * unset booleans as false. Callers must therefore tell a real 0 or false from a missing value by
 * other means.
 */
package com.valrelin.xxlive.game.bean;

public class GameNiu2ResultBean {
    private String methodName;
    private int gameId;
    private String period;
    /**
     * This stays null until setSecondCountdown is called. The nested object repeats methodName,
     * gameId and period, and nothing here keeps them equal to the outer fields.
     */
    private SecondCountdownDTO secondCountdown;
    private String blueResultIndex;
    private String redResultIndex;
    private int blueResult;
    private int redResult;
    private boolean blueFlag;
    private boolean redFlag;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public SecondCountdownDTO getSecondCountdown() {
        return secondCountdown;
    }

    public void setSecondCountdown(SecondCountdownDTO secondCountdown) {
        this.secondCountdown = secondCountdown;
    }

    public String getBlueResultIndex() {
        return blueResultIndex;
    }

    public void setBlueResultIndex(String blueResultIndex) {
        this.blueResultIndex = blueResultIndex;
    }

    public String getRedResultIndex() {
        return redResultIndex;
    }

    public void setRedResultIndex(String redResultIndex) {
        this.redResultIndex = redResultIndex;
    }

    public int getBlueResult() {
        return blueResult;
    }

    public void setBlueResult(int blueResult) {
        this.blueResult = blueResult;
    }

    public int getRedResult() {
        return redResult;
    }

    public void setRedResult(int redResult) {
        this.redResult = redResult;
    }

    public boolean isBlueFlag() {
        return blueFlag;
    }

    public void setBlueFlag(boolean blueFlag) {
        this.blueFlag = blueFlag;
    }

    public boolean isRedFlag() {
        return redFlag;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

    /**
     * Static nested type, so it can be created without an outer instance. Unlike GameOpenTimeBean,
     * it carries lastSecond as a String and closeFlag as a primitive boolean. A numeric countdown
     * must be parsed by the caller, and a missing flag reads as false only because of the
     * primitive default.
     */
    public static class SecondCountdownDTO {
        private String methodName;
        private int gameId;
        private String type;
        private String period;
        /**
         * Stored as text, so parse it before doing arithmetic, and expect null when it was never
         * set.
         */
        private String lastSecond;
        private boolean closeFlag;

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getLastSecond() {
            return lastSecond;
        }

        public void setLastSecond(String lastSecond) {
            this.lastSecond = lastSecond;
        }

        public boolean isCloseFlag() {
            return closeFlag;
        }

        public void setCloseFlag(boolean closeFlag) {
            this.closeFlag = closeFlag;
        }
    }
}

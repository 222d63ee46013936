package com.valrelin.xxlive.tools.swipe;

/**
 * Enumeration for [top, bottom, both] layout directions.
 * 用于设置刷新方向
 * @TOP 顶部刷新
 * @BOTTOM 底部刷新
 * @BOTH 底部或者顶部刷新
 */
public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    // Unknown values fall back to BOTH
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}

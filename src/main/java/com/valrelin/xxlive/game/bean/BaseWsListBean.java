package com.valrelin.xxlive.game.bean;

/**
 * Game socket list payload: {"list": [...]}.
 */
public class BaseWsListBean<T> {
    private T list;

    public T getList() {
        return list;
    }
}

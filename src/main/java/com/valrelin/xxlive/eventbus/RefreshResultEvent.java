/*
 * Holds a list of RefreshResultBean that setList can replace. getList returns the stored reference
 * itself, with no copy and no empty default, so a null list comes back as null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.RefreshResultBean;

import java.util.ArrayList;

public class RefreshResultEvent {

    private ArrayList<RefreshResultBean> list;

    public RefreshResultEvent(ArrayList<RefreshResultBean> list) {
        this.list = list;
    }

    public ArrayList<RefreshResultBean> getList() {
        return list;
    }

    public void setList(ArrayList<RefreshResultBean> list) {
        this.list = list;
    }
}

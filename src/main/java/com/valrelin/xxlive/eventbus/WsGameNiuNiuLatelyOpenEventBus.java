/*
 * Holds a replaceable ArrayList of GameNiuNiuOpenLogListBean. getList gives a new empty list on
 * each call while the stored list is null, and otherwise the stored list itself.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean;

import java.util.ArrayList;

public class WsGameNiuNiuLatelyOpenEventBus {
  private ArrayList<GameNiuNiuOpenLogListBean> list;

  public WsGameNiuNiuLatelyOpenEventBus(ArrayList<GameNiuNiuOpenLogListBean> list){
    this.list = list;
  }

  public ArrayList<GameNiuNiuOpenLogListBean> getList() {
    return list == null ? new ArrayList<>() : list;
  }

  /**
   * Passing null here is allowed, and later getList calls then return a new empty list.
   */
  public void setList(ArrayList<GameNiuNiuOpenLogListBean> list) {
    this.list = list;
  }
}

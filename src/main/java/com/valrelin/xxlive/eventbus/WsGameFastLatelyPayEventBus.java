/*
 * Wraps an ArrayList of GamePayLogListBean. A null list reads back as an empty ArrayList that is
 * created anew on every getList call.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GamePayLogListBean;

import java.util.ArrayList;

public class WsGameFastLatelyPayEventBus {
  private ArrayList<GamePayLogListBean> list;
  public WsGameFastLatelyPayEventBus(ArrayList<GamePayLogListBean> list){
    this.list = list;
  }

  public ArrayList<GamePayLogListBean> getList() {
    return list == null ? new ArrayList<>() : list;
  }
}

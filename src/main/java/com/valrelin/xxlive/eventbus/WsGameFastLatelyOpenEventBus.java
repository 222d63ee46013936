/*
 * Wraps an ArrayList of GameOpenLogListBean. A null list reads back as an empty ArrayList that is
 * created anew on every getList call.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameOpenLogListBean;

import java.util.ArrayList;

public class WsGameFastLatelyOpenEventBus {
  private ArrayList<GameOpenLogListBean> list;
  public WsGameFastLatelyOpenEventBus(ArrayList<GameOpenLogListBean> list){
    this.list = list;
  }

  public ArrayList<GameOpenLogListBean> getList() {
    return list == null ? new ArrayList<>() : list;
  }
}

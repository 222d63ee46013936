/*
 * Wraps a GameWinNoticeBean, and for a null bean getBean returns a new one on each call, so
 * changes made to it are not kept.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameWinNoticeBean;

public class GameWinNoticeEventBus {
  private GameWinNoticeBean bean;

  public GameWinNoticeEventBus(GameWinNoticeBean bean){
    this.bean = bean;
  }

  public GameWinNoticeBean getBean() {
    return bean == null ? new GameWinNoticeBean() : bean;
  }
}

/*
 * Tinker entry application that hands the real startup to LiveApplication through the named Tinker
 * loader.
 */
package com.valrelin.xxlive.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class HotApplication extends TinkerApplication {
  public HotApplication() {
    super(15, "com.valrelin.xxlive.base.LiveApplication",
      "com.tencent.tinker.loader.TinkerLoader", false);
  }
}

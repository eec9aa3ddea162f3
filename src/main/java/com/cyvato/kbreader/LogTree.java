/*
 * Logger adapter that passes its format strategy to AndroidLogAdapter; prepare does nothing.
 */
package com.cyvato.kbreader;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class LogTree extends AndroidLogAdapter {
  public LogTree(PrettyFormatStrategy config) {
    super(config);
  }

  public void prepare() {
  }
}

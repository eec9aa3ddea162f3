package com.cyvato.kbreader;

import y7.LogFormatter;
import y7.LogSink;

/**
 * Log sink whose prepare step does nothing.
 */
public final class LogTree extends LogSink {
  public LogTree(LogFormatter config) {
    super(config);
  }

  @Override
  public void prepare() {
  }
}

/*
 * Debug checker installed by ReaderApp.onCreate; its isDebug does nothing.
 */
package com.cyvato.kbreader;

import i5.DebugChecker;

public final class DebugConfig implements DebugChecker {
  @Override
  public void isDebug() {
  }
}

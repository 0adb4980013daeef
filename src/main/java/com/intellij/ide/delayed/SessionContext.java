/*
 * Maps a three-part key to the product a session is for.
 */
package com.intellij.ide.delayed;

/** The context a licensing session runs in. */
public interface SessionContext {
  AppContext getComponent(short keyHigh, char keyMid, int keyLow);
}

package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.M.B;

/** A dialog that shows one message: the message dialog of the licence dialogs under the name ProductDialogs uses. */
public class MessageDialog extends B {
  public MessageDialog(short keyHigh, String message, char keyMid, int keyLow) {
    super(keyHigh, message, keyMid, keyLow);
  }
}

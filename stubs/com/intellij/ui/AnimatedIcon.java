// Stand-in for the host framework: the animated progress icon (an empty image here).
package com.intellij.ui;

import javax.swing.ImageIcon;

public class AnimatedIcon extends ImageIcon {
  public static class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}

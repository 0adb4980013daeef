// Stand-in for the host framework: the platform's icons (empty images here).
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  public static final class Actions {
    public static final Icon Back = new ImageIcon();
  }

  public static final class Debugger {
    public static final Icon Console = new ImageIcon();
  }

  public static final class Plugins {
    public static final Icon PluginLogo = new ImageIcon();
    public static final Icon Disabled = new ImageIcon();
  }

  public static final class General {
    public static final Icon NotificationWarning = new ImageIcon();
    public static final Icon SuccessLogin = new ImageIcon();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = new ImageIcon();
  }
}

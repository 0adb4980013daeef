package com.intellij.ide.dialogs;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification of the given group that carries its display id. */
final class Xu extends Notification {
  Xu(String groupId, String title, String content, NotificationType type, String displayId) {
    super(groupId, title, content, type);
    setDisplayId(displayId);
  }
}

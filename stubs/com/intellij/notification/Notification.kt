// Stand-in for the host framework: notifications, shown by writing them to stderr.
package com.intellij.notification

import com.intellij.openapi.project.Project

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    System.err.println("$type [$groupId] $title: $content")
  }
}

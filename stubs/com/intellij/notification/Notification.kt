// Stand-in for the host framework: notifications, shown by writing them to stderr.
package com.intellij.notification

import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    System.err.println("$type [$groupId] $title: $content")
  }
}

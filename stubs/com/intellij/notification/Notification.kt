// Stand-in for the host framework: notifications, shown by writing them to stderr, with their actions.
package com.intellij.notification

import com.intellij.openapi.project.Project

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  var displayId: String? = null
  val actions = mutableListOf<NotificationAction>()

  fun addAction(action: NotificationAction): Notification {
    actions.add(action)
    return this
  }

  /**
   * The project is ignored here, while the platform uses it to choose which project's frame shows
   * the notification.
   */
  fun notify(project: Project?) {
    System.err.println("$type [$groupId] $title: $content" + actions.joinToString("") { " [${it.text}]" })
  }
}

/** An action of a notification: its text and what it runs. */
abstract class NotificationAction(val text: String) {
  abstract fun actionPerformed(notification: Notification)

  companion object {
    @JvmStatic fun createSimple(text: java.util.function.Supplier<String>, action: Runnable): NotificationAction =
      object : NotificationAction(text.get()) {
        override fun actionPerformed(notification: Notification) = action.run()
      }
  }
}

interface Notifications {
  object Bus {
    @JvmStatic fun notify(notification: Notification) = notification.notify(null)
  }
}

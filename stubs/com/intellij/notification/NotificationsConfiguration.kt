// Stand-in for the host framework: how each notification group is displayed, as registered.
package com.intellij.notification

/**
 * The platform's NONE, BALLOON and TOOL_WINDOW types are missing here.
 */
enum class NotificationDisplayType { STICKY_BALLOON }

class NotificationsConfiguration {
  val displayTypes = java.util.concurrent.ConcurrentHashMap<String, NotificationDisplayType>()

  fun register(groupId: String, displayType: NotificationDisplayType) {
    displayTypes[groupId] = displayType
  }

  companion object {
    private val configuration = NotificationsConfiguration()
    @JvmStatic fun getNotificationsConfiguration(): NotificationsConfiguration = configuration
  }
}

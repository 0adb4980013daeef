// Stand-in for the host framework: the kinds of notification.
package com.intellij.notification

/**
 * The platform also has an IDE_UPDATE kind, which is missing here.
 */
enum class NotificationType { INFORMATION, WARNING, ERROR }

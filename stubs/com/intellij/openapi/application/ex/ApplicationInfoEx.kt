// Stand-in for the host framework: the extended application information.
package com.intellij.openapi.application.ex

import com.intellij.openapi.application.ApplicationInfo
import java.util.Calendar

abstract class ApplicationInfoEx : ApplicationInfo() {
  abstract val majorReleaseBuildDate: Calendar
  abstract val isEAP: Boolean
  abstract val subscriptionFormId: String?
  abstract val fullApplicationName: String
  abstract val versionName: String

  abstract fun areSubscriptionTipsAvailable(): Boolean
}

// Stand-in for the host framework: the application information read before the application is set up.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ApplicationNamesInfo
import com.intellij.openapi.application.ex.ApplicationInfoEx
import java.util.Calendar

class ApplicationInfoImpl : ApplicationInfoEx() {
  /** The stand-in host is built when it starts. */
  override val majorReleaseBuildDate: Calendar = Calendar.getInstance()
  override val isEAP: Boolean = false
  /** The stand-in host offers no subscription form. */
  override val subscriptionFormId: String? = null
  /** The stand-in host names itself after the product names it keeps. */
  override val fullApplicationName: String get() = ApplicationNamesInfo.getInstance().fullProductName
  override val versionName: String get() = ApplicationNamesInfo.getInstance().fullProductName

  override fun areSubscriptionTipsAvailable(): Boolean = false

  companion object {
    private val shadow by lazy { ApplicationInfoImpl() }

    @JvmStatic fun getShadowInstance(): ApplicationInfoEx = shadow
  }
}

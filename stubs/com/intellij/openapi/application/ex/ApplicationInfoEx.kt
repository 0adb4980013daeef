// Stand-in for the host framework: the extended application information.
package com.intellij.openapi.application.ex

import java.util.Calendar

abstract class ApplicationInfoEx {
  abstract val majorReleaseBuildDate: Calendar
  abstract val isEAP: Boolean
}

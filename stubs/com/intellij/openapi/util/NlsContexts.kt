// Stand-in for the host framework: localization context annotations.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
  annotation class NotificationContent
}

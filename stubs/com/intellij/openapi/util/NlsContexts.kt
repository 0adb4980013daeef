// Stand-in for the host framework: annotations that mark localized strings by their context.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
  annotation class DetailedDescription

  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
  annotation class NotificationContent

  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
  annotation class NotificationTitle

  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
  annotation class Label
}

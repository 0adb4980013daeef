// Stand-in for the host framework: the annotation that marks a string safe to show unlocalized.
package com.intellij.openapi.util

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
annotation class NlsSafe

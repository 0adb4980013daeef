package com.jetbrains.thinclient.ui

/** The notification groups of this front end. */
object FrontendNotificationsGroup {
  /** Display ids of the front end's balloons; the source names none. */
  enum class DisplayId(val value: String)
}

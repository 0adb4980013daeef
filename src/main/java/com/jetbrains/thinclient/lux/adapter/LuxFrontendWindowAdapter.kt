/*
 * Holds window-wide state of the remote UI panels in one object; the marker array starts as null.
 */
package com.jetbrains.thinclient.lux.adapter

/** Window-level state of the remote UI panels. */
internal object LuxFrontendWindowAdapter {
  private var blockingMarkers: IntArray? = null

  /** Markers that keep blocks queued for the event thread from running; none normally. */
  fun blockingMarkers(): IntArray? = blockingMarkers
}

// Stand-in for the host framework: usage-statistics event fields, input events and event ids.
package com.intellij.internal.statistic.eventLog.events

abstract class EventField<T>

class FusInputEvent(val inputEvent: java.awt.AWTEvent?) {
  companion object {
    @JvmStatic fun from(event: java.awt.event.ActionEvent?): FusInputEvent? = event?.let { FusInputEvent(it) }
  }
}

class VarargEventId(private val eventId: String) {
  fun log(data: List<*>) {
    // Only prints; unlike the platform, nothing reaches the usage event log.
    System.err.println("usage event $eventId: $data")
  }
}

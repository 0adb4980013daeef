// Stand-in for the host framework: usage-statistics event fields, input events and event ids.
package com.intellij.internal.statistic.eventLog.events

abstract class EventField<T>

class FusInputEvent

class VarargEventId(private val eventId: String) {
  fun log(data: List<*>) {
    System.err.println("usage event $eventId: $data")
  }
}

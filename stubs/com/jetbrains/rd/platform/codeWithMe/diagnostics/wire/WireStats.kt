// Stand-in for the host's remote-protocol diagnostics: statistics of a wire's traffic.
package com.jetbrains.rd.platform.codeWithMe.diagnostics.wire

import com.jetbrains.rd.platform.codeWithMe.diagnostics.statistics.entity.StatisticsData
import java.util.concurrent.ConcurrentHashMap

enum class WireStatsMode { Off, PerEntity }

class WireStats(private val mode: WireStatsMode) {
  private val entities = ConcurrentHashMap<Long, StatisticsData>()

  fun statisticsMode(): WireStatsMode = mode

  fun statisticsFor(entityId: Long): StatisticsData? =
    if (mode == WireStatsMode.PerEntity) entities.computeIfAbsent(entityId) { StatisticsData(it) } else null
}

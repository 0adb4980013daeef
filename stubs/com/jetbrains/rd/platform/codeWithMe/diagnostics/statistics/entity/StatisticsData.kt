// Stand-in for the host's remote-protocol diagnostics: traffic statistics of one protocol entity.
package com.jetbrains.rd.platform.codeWithMe.diagnostics.statistics.entity

class StatisticsData(val entityId: Long)

// Stand-in for the host framework: an extension naming the balloon ids usage statistics may report.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}

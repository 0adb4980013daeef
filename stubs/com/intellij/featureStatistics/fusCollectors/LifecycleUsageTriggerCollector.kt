// Stand-in for the host framework: lifecycle usage statistics collector (no statistics are sent).
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic fun onIdeStart() {}
}

// Stand-in for the host's remote-protocol framework: host connection settings and statistics switch.
package com.jetbrains.rd.platform.codeWithMe.common

class AuthLink(val url: String)

data class HostConfiguration(
  val host: String,
  val port: Int,
  val authLink: AuthLink? = null,
  val connectionTimeMs: Long = 30_000,
  val isUnattended: Boolean = false,
  val hostFeatureEnabled: Boolean = false,
)

class HostConnectionInfo(val configuration: HostConfiguration)

class StatisticsSettings {
  fun isEnabled(): Boolean = false

  companion object {
    private val instance = StatisticsSettings()
    @JvmStatic fun getInstance(): StatisticsSettings = instance
  }
}

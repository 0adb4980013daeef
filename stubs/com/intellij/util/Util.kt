// Stand-in for the host framework: restarter, system properties and URI fragment parameters.
package com.intellij.util

import java.net.URI
import java.net.URLDecoder

object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args
  }
}

object SystemProperties {
  @JvmStatic fun getUserName(): String = System.getProperty("user.name")
}

/** Parameters of the URI fragment, given as `name=value` pairs joined by `&`. */
fun URI.getFragmentParameters(): Map<String, String> =
  (rawFragment ?: "").split('&').filter { it.isNotEmpty() }.associate {
    val name = it.substringBefore('=')
    URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
  }

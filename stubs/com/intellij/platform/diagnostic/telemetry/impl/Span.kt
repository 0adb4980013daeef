// Stand-in for the host framework: telemetry span, running the block without tracing.
package com.intellij.platform.diagnostic.telemetry.impl

inline fun <T> span(name: String, block: () -> T): T = block()

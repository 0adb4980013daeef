// Stand-in for the host's remote-protocol framework: awaiting property values in coroutines.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.flow.first

/** The first value of the property, the current one included, that meets [condition]. */
suspend fun <T> Property<T>.nextValue(condition: (T) -> Boolean): T = asFlow().first(condition)

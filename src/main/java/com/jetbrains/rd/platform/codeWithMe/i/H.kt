/*
 * Extends a reactive property with a suspending wait that resumes when the property's flow emits a
 * value equal to the one given.
 */
package com.jetbrains.rd.platform.codeWithMe.i

import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.flow.first

/** A property backed by a flow, so that a value of it can be awaited. */
open class H<T>(initial: T) : Property<T>(initial) {
  suspend fun await(value: T) {
    asFlow().first { it == value }
  }
}

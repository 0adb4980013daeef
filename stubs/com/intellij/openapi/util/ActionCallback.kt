// Stand-in for the host framework: the outcome of an action that may finish later (here: done or rejected).
package com.intellij.openapi.util

/**
 * There are no pending callbacks here, unlike the platform.
 */
class ActionCallback private constructor(val isDone: Boolean) {
  companion object {
    @JvmField val DONE = ActionCallback(true)
    @JvmField val REJECTED = ActionCallback(false)
  }
}

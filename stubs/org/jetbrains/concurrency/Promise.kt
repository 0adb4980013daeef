// Stand-in for the host framework: a promise, here always settled with its value.
package org.jetbrains.concurrency

class Promise<T>(private val value: T) {
  /**
   * The handler runs at once with the stored value; the platform's Promise runs it only once
   * resolved, possibly later, and never on rejection.
   */
  fun onSuccess(handler: (T) -> Unit): Promise<T> {
    handler(value)
    return this
  }
}

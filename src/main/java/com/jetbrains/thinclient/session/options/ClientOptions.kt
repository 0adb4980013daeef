/*
 * Gives the client's option values as suppliers. For now the reconnect delay is a fixed 3000 ms.
 */
package com.jetbrains.thinclient.session.options

/** An option's value. */
fun interface OptionValue<T> {
  fun value(): T
}

/** The client's options. */
class ClientOptions {
  /** Milliseconds to wait before the next connection attempt. */
  fun reconnectDelay(): OptionValue<Long> = OptionValue { RECONNECT_DELAY_MS }

  companion object {
    private const val RECONNECT_DELAY_MS = 3_000L
    /**
     * This is a single shared instance for all callers.
     */
    val current = ClientOptions()
  }
}

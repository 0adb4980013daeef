/*
 * Remembers the link the client was opened with and logs it, then logs when a connection to that
 * link starts.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger

/** Marks the steps of the client's start: the link it was opened with, then the connection attempt. */
object ThinClientStartup {
  private val logger = Logger.getInstance(ThinClientStartup::class.java)

  /**
   * The setter is private, so only onLinkOpened changes the link.
   */
  @Volatile var link: String? = null
    private set

  @JvmStatic fun onLinkOpened(link: String) {
    this.link = link
    logger.info("opened with $link")
  }

  @JvmStatic fun onConnecting() {
    // Logs "null" when no link has been opened yet.
    logger.info("connecting to $link")
  }
}

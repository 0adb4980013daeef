/*
 * Reactive model of a remote-control session.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** The protocol's model of a remote-control session: the client's text rendering as the host should reproduce it. */
class RemoteControlSession {
  /**
   * Unset until a value is set; it then holds the latest rendering settings for subscribers.
   */
  val textRenderingProperties = OptProperty<RemoteTextRenderingProperties>()
  /**
   * A Signal fires each extra batch of metrics to its current subscribers without keeping the
   * batch.
   */
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}

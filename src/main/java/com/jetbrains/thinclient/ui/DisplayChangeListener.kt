/*
 * Registers a callback for display configuration changes with the JDK's internal graphics
 * environment, and removes it when a lifetime ends. The suppression lets this file use the sun.awt
 * and sun.java2d classes that the JDK does not export.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import sun.awt.DisplayChangedListener
import sun.java2d.SunGraphicsEnvironment

/** Runs [listener] on each change of the displays while [lifetime] lasts. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  // When the graphics environment is not a SunGraphicsEnvironment, nothing is registered and the
  // listener never runs.
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment() as? SunGraphicsEnvironment ?: return
  // the environment holds its listeners weakly: the termination action keeps this one alive
  val displayListener = object : DisplayChangedListener {
    override fun displayChanged() = listener()
    override fun paletteChanged() {}
  }
  environment.addDisplayChangedListener(displayListener)
  // Terminating the lifetime removes the listener.
  lifetime.onTermination { environment.removeDisplayChangedListener(displayListener) }
}

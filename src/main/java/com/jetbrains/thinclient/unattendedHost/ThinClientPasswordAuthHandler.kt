/*
 * Answers the wire's password request with a modal OK/Cancel dialog holding one password field,
 * titled with the host address.
 */
package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.platform.codeWithMe.wire.WireAuthHandler
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane
import javax.swing.JPasswordField

/** Asks the user for the password of the unattended host at [url]; none can be asked without a display. */
class ThinClientPasswordAuthHandler(private val url: String) : WireAuthHandler {
  override fun requestPassword(): CharArray? {
    if (GraphicsEnvironment.isHeadless()) return null
    val field = JPasswordField()
    val answer = JOptionPane.showConfirmDialog(null, field, url, JOptionPane.OK_CANCEL_OPTION)
    // Cancelling or closing the dialog gives null, the same answer as a headless environment.
    return if (answer == JOptionPane.OK_OPTION) field.password else null
  }
}

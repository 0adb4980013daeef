/*
 * A label whose icon and text updateStatus replaces together, where a null argument clears that
 * part.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.ui.components.JBLabel
import javax.swing.Icon

/** Shows the status of the unattended host: the icon of its kind and its text. */
open class StatusLabel : JBLabel() {
  fun updateStatus(kind: Icon?, status: String?) {
    icon = kind
    text = status
  }
}

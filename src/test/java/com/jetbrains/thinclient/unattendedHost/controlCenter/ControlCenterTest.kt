/*
 * Covers the control center's toolbar pieces: the host label dropdown's text truncation and status
 * display, its click handling, the toolbar component without background and border, and closing a
 * popup when its owner moves or is resized. Each test builds its component directly from hand-made
 * toolbars, actions and popups.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.StatusLabel
import java.awt.Color
import java.awt.Insets
import java.awt.event.ComponentEvent
import java.awt.event.ComponentListener
import java.awt.event.MouseEvent
import javax.swing.JPanel
import javax.swing.border.LineBorder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ControlCenterTest {
  @Test
  fun `host label dropdown shows the host name and the published status`() {
    val presentation = Presentation().apply { setText("unattended-host.example.org") }
    val dropdown = UnattendedHostMenuLabelAction().createCustomComponent(presentation, ActionPlaces.MAIN_TOOLBAR) as HostLabelDropdown
    // The host name has 27 characters and is cut to its first 22 followed by three dots, 25
    // characters in all.
    assertEquals("unattended-host.exampl...", dropdown.text)

    // Putting a StatusLabelUpdate under STATUS_KEY on the presentation updates the dropdown's
    // single StatusLabel without any explicit refresh call.
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(null, "Connected"))
    assertEquals("Connected", dropdown.components.filterIsInstance<StatusLabel>().single().text)
  }

  @Test
  fun `host label dropdown performs its action on a click inside it only`() {
    var performed = 0
    val action = object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) { performed++ }
    }
    val dropdown = HostLabelDropdown(action, ActionPlaces.MAIN_TOOLBAR, Presentation())
    // Each event is a left-button event at 1,1 with a click count of 1, dispatched straight to the
    // dropdown.
    fun mouse(id: Int) = dropdown.dispatchEvent(MouseEvent(dropdown, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1))

    mouse(MouseEvent.MOUSE_PRESSED)
    mouse(MouseEvent.MOUSE_RELEASED)
    // Without a MOUSE_ENTERED first, the press and release do not count as a click inside the
    // dropdown.
    assertEquals(0, performed)
    mouse(MouseEvent.MOUSE_ENTERED)
    mouse(MouseEvent.MOUSE_PRESSED)
    mouse(MouseEvent.MOUSE_RELEASED)
    // Once the pointer has entered, the same press and release perform the action exactly once.
    assertEquals(1, performed)
  }

  @Test
  fun `toolbar active component shows the toolbar without background and border`() {
    // The toolbar's own panel is opaque with a 2-pixel border, so the checks show that the
    // component returned drops both.
    val toolbarComponent = JPanel().apply { isOpaque = true; border = LineBorder(Color.RED, 2) }
    val toolbar = object : ActionToolbar {
      override fun getComponent() = toolbarComponent
      override fun updateActionsImmediately() {}
    }
    val component = ToolbarActiveComponent(toolbar).getComponent()
    assertFalse(component.isOpaque)
    assertEquals(Insets(0, 0, 0, 0), component.insets)
  }

  @Test
  fun `popup is closed when its owner moves or is resized`() {
    var cancelled = 0
    val popup = object : JBPopup {
      override fun cancel() { cancelled++ }
    }
    // DetachedPopupCloser is reached by reflection and its constructor is made accessible, so the
    // test can build one outside its visibility.
    val closer = Class.forName("com.jetbrains.thinclient.unattendedHost.controlCenter.DetachedPopupCloser")
      .getDeclaredConstructor(JBPopup::class.java).apply { isAccessible = true }.newInstance(popup) as ComponentListener
    val owner = JPanel()
    closer.componentMoved(ComponentEvent(owner, ComponentEvent.COMPONENT_MOVED))
    closer.componentResized(ComponentEvent(owner, ComponentEvent.COMPONENT_RESIZED))
    // Each of the two events cancels the popup once.
    assertEquals(2, cancelled)
  }
}

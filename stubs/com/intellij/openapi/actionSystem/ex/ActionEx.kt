// Stand-in for the host framework: action helpers, custom components of actions and the look of toolbar buttons.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import java.awt.Graphics
import javax.swing.JComponent

interface CustomComponentAction {
  fun createCustomComponent(presentation: Presentation, place: String): JComponent
}

object ActionUtil {
  /** Updates [action] for [event] and tells whether it may be performed. */
  @JvmStatic fun lastUpdateAndCheckDumb(action: AnAction, event: AnActionEvent, visibilityMatters: Boolean): Boolean {
    action.update(event)
    // Here visibilityMatters and dumb mode are ignored, and only the enabled flag after the update
    // decides.
    return event.presentation.isEnabled
  }

  /**
   * Runs the runnable without the action listener callbacks that the platform makes around it.
   */
  @JvmStatic fun performDumbAwareWithCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable) =
    performRunnable.run()
}

open class ActionButtonLook {
  /** Fills the component with its background unless the button is in its normal state. */
  open fun paintBackground(g: Graphics, component: JComponent) {
    if ((component as? ActionButtonComponent)?.popState == ActionButtonComponent.NORMAL) return
    g.color = component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK = ActionButtonLook()
  }
}

// Stand-in for the host framework: background of main toolbar buttons in the window header.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color =
  if (state == ActionButtonComponent.PUSHED) JBColor.namedColor("MainToolbar.Dropdown.pressedBackground", component.background)
  else JBColor.namedColor("MainToolbar.Dropdown.hoverBackground", component.background)

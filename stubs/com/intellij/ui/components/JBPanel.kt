// Stand-in for the host framework: panels.
package com.intellij.ui.components

import java.awt.LayoutManager
import javax.swing.JPanel

open class JBPanel<T : JBPanel<T>>(layout: LayoutManager?) : JPanel(layout) {
  constructor() : this(java.awt.FlowLayout())
}

// Stand-in for the host framework: a box panel.
package com.intellij.ui.components

import javax.swing.Box

class JBBox(axis: Int) : Box(axis)

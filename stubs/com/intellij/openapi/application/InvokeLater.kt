// Stand-in for the host framework: running a block later on the event dispatch thread.
package com.intellij.openapi.application

import java.awt.EventQueue

fun invokeLater(runnable: () -> Unit) = EventQueue.invokeLater(runnable)

// Stand-in for the host framework: listener of look-and-feel changes.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface LafManagerListener {
  fun lookAndFeelChanged()

  companion object {
    @JvmField val TOPIC = Topic("LookAndFeel", LafManagerListener::class.java)
  }
}

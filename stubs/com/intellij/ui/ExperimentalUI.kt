// Stand-in for the host framework: new UI switch.
package com.intellij.ui

open class ExperimentalUI {
  /**
   * Empty here, unlike the host, which reapplies the look and feel.
   */
  open fun saveCurrentValueAndReapplyDefaultLaf() {}

  companion object {
    private val instance = ExperimentalUI()
    @JvmStatic fun getInstance(): ExperimentalUI = instance
    @JvmStatic fun isNewUI(): Boolean = NewUiValue.isEnabled
    @JvmStatic fun setNewUI(newUI: Boolean) {
      NewUiValue.isEnabled = newUI
    }
  }
}

object NewUiValue {
  @Volatile var isEnabled: Boolean = true

  @JvmStatic fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    isEnabled = newUi
  }
}

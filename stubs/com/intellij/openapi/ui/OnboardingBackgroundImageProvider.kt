// Stand-in for the host framework: the background image of onboarding dialogs (none here).
package com.intellij.openapi.ui

import java.awt.Image

class OnboardingBackgroundImageProvider {
  fun getImage(isDark: Boolean): Image? = null

  fun setBackgroundImageToDialog(dialog: DialogWrapper, image: Image?) {}

  companion object {
    private val instance = OnboardingBackgroundImageProvider()

    @JvmStatic fun getInstance(): OnboardingBackgroundImageProvider = instance
  }
}

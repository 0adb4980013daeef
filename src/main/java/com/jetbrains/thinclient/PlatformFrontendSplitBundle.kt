/*
 * Looks up user-visible messages in one resource bundle and fills in their parameters.
 */
package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  /** The message under [key], with its {0}-style parameters filled; the key itself where the bundle lacks it. */
  @JvmStatic fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(BUNDLE).getString(key)
    }
    catch (e: MissingResourceException) {
      key
    }
    // Without parameters, the pattern is returned untouched and MessageFormat never sees it, so a
    // pattern such as it''s keeps both quotes; passing any parameter would turn them into one.
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}

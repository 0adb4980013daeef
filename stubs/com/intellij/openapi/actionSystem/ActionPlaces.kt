// Stand-in for the host framework: places actions are shown at.
package com.intellij.openapi.actionSystem

object ActionPlaces {
  @JvmStatic fun isPopupPlace(place: String): Boolean = place.contains("popup", ignoreCase = true)
}

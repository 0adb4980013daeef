// Stand-in for the host framework: fonts of a family; the stand-in knows no sub-families.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  @JvmStatic fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(size)
}

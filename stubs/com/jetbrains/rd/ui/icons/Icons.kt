// Stand-in for the host's remote-protocol framework: icons sent over the protocol, as resource paths.
package com.jetbrains.rd.ui.icons

import javax.swing.Icon
import javax.swing.ImageIcon

class IconModel(val path: String)

fun IconModel.fromModel(): Icon? = IconModel::class.java.getResource(path)?.let { ImageIcon(it) }

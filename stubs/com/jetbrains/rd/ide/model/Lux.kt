// Stand-in for the host's remote-protocol model of remote UI panels (the values the remote side and the client share).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.image.BufferedImage

data class LxPoint(val x: Int, val y: Int)
data class LxDimension(val width: Int, val height: Int)
data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)
data class LxCursor(val type: Int)
data class LxGraphicsConfiguration(val bounds: LxRectangle, val scaleX: Double, val scaleY: Double)

enum class LxTextAntialiasing { Default, Off, On, Gasp, LcdHrgb, LcdHbgr, LcdVrgb, LcdVbgr }

/** Which side lays the panel out. */
enum class LuxLayoutSource { Frontend, Backend }

/** The frames the remote side renders for a panel. */
class LxGraphics {
  val frame = OptProperty<BufferedImage>()
}

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource) {
  val minimumSize = OptProperty<LxDimension>()
  val maximumSize = OptProperty<LxDimension>()
  val preferredSize = OptProperty<LxDimension>()
  val cursor = OptProperty<LxCursor>()
  val visible = OptProperty<Boolean>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxDimension>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val graphics = LxGraphics()
  val localComponents = ViewableMap<Long, LxLocalComponent>()
  val forceRepaint = RdCall<Unit, Unit>()

  override fun toString(): String = location
}

class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)

class LxLocalComponent(val location: String) {
  val bounds = OptProperty<LxRectangle>()
  val visible = OptProperty<Boolean>()
}

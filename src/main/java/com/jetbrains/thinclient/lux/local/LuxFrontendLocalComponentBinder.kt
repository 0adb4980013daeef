/*
 * Extension interface through which plugins supply local Swing components for the component models
 * of remote UI panels. accept tells whether a binder handles a given model, and bind creates the
 * component for it.
 */
package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

/** Creates the local Swing component for a local component model of a remote UI panel. */
interface LuxFrontendLocalComponentBinder {
  fun accept(model: LxLocalComponent): Boolean

  /** The component shown in [panel] for [model] while [lifetime] lasts. */
  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    /**
     * Binders are registered in plugin descriptors under this extension point name.
     */
    @JvmField val EP_NAME = ExtensionPointName<LuxFrontendLocalComponentBinder>("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}

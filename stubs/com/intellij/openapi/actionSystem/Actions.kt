// Stand-in for the host framework: actions, their events, presentations, places and data contexts.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key
import java.awt.event.InputEvent
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import java.util.concurrent.ConcurrentHashMap
import javax.swing.Icon

fun interface DataContext {
  fun getData(dataId: String): Any?
}

enum class ActionUiKind { TOOLBAR }

object ActionPlaces {
  const val MAIN_TOOLBAR = "MainToolbar"

  /**
   * Any place that contains "popup" counts here, while the platform checks a fixed list of popup
   * places and the popup@ prefix.
   */
  @JvmStatic fun isPopupPlace(place: String): Boolean = place.contains("popup", ignoreCase = true)
}

/** An action's event, with the data of the place the action runs in. */
open class AnActionEvent(val dataContext: DataContext, val presentation: Presentation, val place: String,
                         val uiKind: ActionUiKind, val inputEvent: InputEvent?) {
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getData(key: DataKey<T>): T? = dataContext.getData(key.name) as T?

  companion object {
    @JvmStatic fun createEvent(dataContext: DataContext, presentation: Presentation, place: String,
                               uiKind: ActionUiKind, inputEvent: InputEvent?): AnActionEvent =
      AnActionEvent(dataContext, presentation, place, uiKind, inputEvent)
  }
}

/** What an action shows; each change is told to the property change listeners under the changed property's name. */
class Presentation {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = ConcurrentHashMap<Key<*>, Any>()
  private var myText: String? = null

  var icon: Icon? = null
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_ICON, old, value)
    }

  /**
   * A change fires no property event here, unlike the platform, which fires one under "enabled".
   */
  var isEnabled: Boolean = true

  fun getText(): String? = myText

  fun setText(text: String?) {
    val old = myText
    myText = text
    changes.firePropertyChange(PROP_TEXT, old, text)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = if (value == null) clientProperties.remove(key) else clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  companion object {
    const val PROP_TEXT = "text"
    const val PROP_ICON = "icon"
  }
}

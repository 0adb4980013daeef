// Stand-in for the host framework: actions, their events and presentation, data keys and shortcuts.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.vfs.VirtualFile
import java.awt.event.KeyEvent
import javax.swing.JComponent
import javax.swing.KeyStroke

enum class ActionUpdateThread { BGT, EDT }

class DataKey<T : Any>(val name: String)

abstract class AnAction {
  var shortcutSet: ShortcutSet? = null
    private set

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)

  /**
   * The component is ignored and the shortcut is only stored here, while the platform binds it to
   * that component so its keys run the action.
   */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: JComponent?) {
    this.shortcutSet = shortcutSet
  }
}

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
  @JvmField val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
}

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
}

interface UiDataProvider {
  fun uiDataSnapshot(sink: DataSink)
}

object CommonDataKeys {
  @JvmField val VIRTUAL_FILE = DataKey<VirtualFile>("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey<Array<VirtualFile>>("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM = DataKey<Any>("selectedItem")
  @JvmField val SELECTED_ITEMS = DataKey<Array<out Any>>("selectedItems")
}

object PlatformDataKeys {
  @JvmField val COPY_PROVIDER = DataKey<CopyProvider>("copyProvider")
  @JvmField val CUT_PROVIDER = DataKey<CutProvider>("cutProvider")
  @JvmField val PASTE_PROVIDER = DataKey<PasteProvider>("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER = DataKey<DeleteProvider>("deleteElementProvider")
}

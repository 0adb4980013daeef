// Stand-in for the host framework: saving and refreshing, and the listener told before each.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  data class SaveTask(val forceSavingAllSettings: Boolean = false)
}

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}

  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}

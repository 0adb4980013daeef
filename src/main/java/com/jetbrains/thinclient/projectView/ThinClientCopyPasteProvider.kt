/*
 * One shared object serves all four clipboard and delete operations for every pane.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete in the panes; [cutMarker] holds the ids of the nodes cut and not pasted yet. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
    /**
     * A concurrent key set, so it can be changed from different threads; each node id appears in
     * it at most once.
     */
    val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()
}
